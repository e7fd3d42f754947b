// Stand-in: gq.PlanDataSource is an interface of outside code that R8 merged into
// app.withholding.WithholdingCalculator; nothing calls a member of it, so it declares none.
package gq;

public interface PlanDataSource {
}
