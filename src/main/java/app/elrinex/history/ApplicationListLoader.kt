/*
 * Assembles an owner's application list from local data. It fetches the applications, then their
 * block and product links, then the unlinked products under the filter, then the list view's block
 * ids. These are handed, with an empty result list, to ProductLoadJob run through
 * CoroutineLauncher, and whatever that job places in the list is what is returned.
 */
package app.elrinex.history

import app.land.AllaLix
import com.application.dairy.diary.login.repo.GetDataFromLocalDB
import concurrency.CoroutineLauncher
import kotlinx.coroutines.k0_2

class ApplicationListLoader(
	private val localDb: GetDataFromLocalDB,
	private val ownerId: String,
	private val filter: String?,
	private val listViewId: String,
) {
	suspend operator fun invoke(): List<AllaLix> {
		// local app master data. product_master_Data, blocks for listView
		val applicationParent = localDb.fetchApplications(ownerId)
		val applicationChild = localDb.fetchBlockApplications(applicationParent)
		val applicationProducts = localDb.fetchProductApplication(applicationParent)
		val notLinkedBlock = localDb.fetchProducts(applicationProducts, filter)
		val blockIdsFromLV = localDb.fetchBlocksForLV(listViewId)

		val finalModel = mutableListOf<AllaLix>()
		CoroutineLauncher.runOn(k0_2.a, ProductLoadJob(
			applicationChild ,
			applicationParent,
			applicationProducts,
			finalModel,
			notLinkedBlock,
			blockIdsFromLV,
		))

		// With a filter, entries whose products list is empty are dropped: for example, three
		// entries with one productless leave two. With a null or empty filter, the list is
		// returned whole.
		return if (filter.isNullOrEmpty()) {
			finalModel
		} else {
			mutableListOf<AllaLix>().let { list ->
				finalModel.mapNotNullTo(list) { landApp ->
					landApp.takeIf { it.products.isNotEmpty() }
				}
			}
		}
	}
}
