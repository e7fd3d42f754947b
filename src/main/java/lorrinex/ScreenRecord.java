/*
 * State behind each screen: fixed name, id and class name, plus a mutable active flag and the time
 * it was last activated.
 */
package lorrinex;

import com.instabug.library.util.TimeUtils;

public final class ScreenRecord implements Screen {

    public final String name;
    public final int id;
    public final boolean visible;
    public boolean active;
    public long activationTime;
    public final String className;


    public ScreenRecord(String name, int id, String className) {
        this.id = id;
        this.name = name;
        this.className = className;
        // Always true; FragmentScreen answers visibility from its fragment instead of this field.
        this.visible = true;
        // -1 means never activated; activate overwrites it with TimeUtils.nanoTime().
        this.activationTime = -1L;
    }

    @Override
    public String getClassName() {
        return this.className;
    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    public long getActivationTime() {
        return this.activationTime;
    }

    @Override
    public void deactivate() {
        // activationTime is left as is, so it still holds the last activation.
        this.active = false;
    }

    @Override
    public void activate() {
        this.activationTime = TimeUtils.nanoTime();
        this.active = true;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

}
