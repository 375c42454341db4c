/*
 * Six independent boolean flags, each changed only through its own setter. Nothing links one flag
 * to another.
 */
package com.mobile.hydrology_site.bean;

public class WaterAbilityBean {
    /**
     * The explicit false matches Java's default for boolean, so a fresh instance reports every
     * flag as false until a setter turns it on.
     */
    private boolean waterFlow = false;
    private boolean waterLevel = false;
    private boolean waterRain = false;
    private boolean waterQuality = false;
    private boolean waterReal = false;
    public boolean isWaterEvaporation() {
        return waterEvaporation;
    }

    public void setWaterEvaporation(boolean waterEvaporation) {
        this.waterEvaporation = waterEvaporation;
    }

    /**
     * This field is declared after its accessors but is still set to false when the object is
     * built, like the fields above. Its position in the class does not change that.
     */
    private boolean waterEvaporation = false;

    public boolean isWaterFlow() {
        return waterFlow;
    }

    public void setWaterFlow(boolean waterFlow) {
        this.waterFlow = waterFlow;
    }

    public boolean isWaterLevel() {
        return waterLevel;
    }

    public void setWaterLevel(boolean waterLevel) {
        this.waterLevel = waterLevel;
    }

    public boolean isWaterRain() {
        return waterRain;
    }

    public void setWaterRain(boolean waterRain) {
        this.waterRain = waterRain;
    }

    public boolean isWaterQuality() {
        return waterQuality;
    }

    public void setWaterQuality(boolean waterQuality) {
        this.waterQuality = waterQuality;
    }

    public boolean isWaterReal() {
        return waterReal;
    }

    public void setWaterReal(boolean waterReal) {
        this.waterReal = waterReal;
    }

    @Override
    public String toString() {
        // Prints all six flags in a fixed order. For example, an instance where only
        // setWaterFlow(true) was called gives WaterAbilityBean{waterFlow=true, waterLevel=false,
        // ...}.
        return "WaterAbilityBean{" +
                "waterFlow=" + waterFlow +
                ", waterLevel=" + waterLevel +
                ", waterRain=" + waterRain +
                ", waterQuality=" + waterQuality +
                ", waterReal=" + waterReal +
                ", waterEvaporation=" + waterEvaporation +
                '}';
    }
}
