package com.lorravio.actorUtils;

/**
 * One thing a customer asks for: its material type and name (for a burger, the comma-separated
 * parts). The flag is set once it has been served.
 */
public class DemandInfo {
    private int type;
    private String name;
    private boolean flag;

    /**
     * flag starts false, meaning a new demand is unserved. Only the name can be replaced later.
     */
    public DemandInfo(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
