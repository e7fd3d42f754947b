// Stand-in: p6.PayloadCategory is a minified holder of four numbers that
// app.withholding.WithholdingCalculator.formatPayloadCategory reads by unit name; nothing else names it.
package p6;

public final class PayloadCategory {
    public final Number days;
    public final Number used;
    public final Number hours;
    public final Number percentage;

    public PayloadCategory(Number days, Number used, Number hours, Number percentage) {
        this.days = days;
        this.used = used;
        this.hours = hours;
        this.percentage = percentage;
    }
}
