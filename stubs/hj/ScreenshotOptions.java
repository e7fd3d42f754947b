// Stand-in: hj.ScreenshotOptions stands for the options of Instabug's internal screenshot capture (no
// public Instabug API matches): the ids of views left out of the picture; DEFAULT leaves none out.
package hj;

public final class ScreenshotOptions {
    public static final ScreenshotOptions DEFAULT = new ScreenshotOptions(new int[0]);

    public final int[] ignoredViewIds;

    public ScreenshotOptions(int[] ignoredViewIds) {
        this.ignoredViewIds = ignoredViewIds;
    }
}
