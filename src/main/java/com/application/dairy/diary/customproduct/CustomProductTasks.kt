package com.application.dairy.diary.customproduct

import androidx.compose.runtime.MutableState
import app.land.AgriProductRequest
import callbacks.ProcessResultCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/*
 * The work CustomProductActivity's view model launches; the trailing constructor argument is the continuation
 * the decompiled code passes (null).
 */

/**
 * Reads the products of the store: those of the farm whose Aspire id the view model searches (and those of no
 * farm) into productList, the records into customItems and [state]; the one with the id or external GUID
 * [externalId] becomes the selected item, its category the product type.
 */
class LoadCustomProductsTask(
    private val viewModel: CustomProductViewModel,
    private val state: MutableState<Any?>,
    private val externalId: String?,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val farm = viewModel.searchQuery.value as String
        val records = viewModel.repository.refreshRecordsListFromSmartStore()
            .filter { (it.sObject as AgriProductRequest).farmAspireId.let { id -> id.isNullOrEmpty() || farm.isEmpty() || id == farm } }
        val products = records.map { it.sObject as AgriProductRequest }
        viewModel.productList.value = products
        viewModel.customItems.value = records
        state.value = products
        val product = products.firstOrNull { it.externalGuid == externalId || it.id == externalId }
        viewModel.selectedItem.value = product
        viewModel.productType.value = product?.category ?: ""
        viewModel.isLoaded = true
    }
}

/** Saves [product] over its stored record (or as a new one), sends it to the org and hands the record to [onResult]. */
class ProcessProductTask(
    private val viewModel: CustomProductViewModel,
    private val ioDispatcher: CoroutineDispatcher,
    private val product: AgriProductRequest,
    private val onResult: ProcessResultCallback,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        val saved = withContext(ioDispatcher) {
            val record = product.id?.let { repository.updateById(it, product) } ?: repository.createRecord(product)
            repository.syncUpOnly()
            record
        }
        onResult.invoke(saved)
    }
}
