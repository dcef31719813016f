package com.lorravio.actorUtils;

/**
 * One material from the materials file. Type 0 is a burger part, 1 a drink, 2 a dessert and
 * anything else a snack.
 */
public class MaterialsInfo {
    /**
     * All fields are fixed at construction; there are no setters.
     */
    private int ID;
    private String name;
    /**
     * Any type other than 0, 1 or 2 counts as a snack, so an unknown number is not rejected.
     */
    private int type;
    private int price;

    public MaterialsInfo(int ID, String name, int type, int price) {
        this.ID = ID;
        this.name = name;
        this.type = type;
        this.price = price;
    }

    public int getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getPrice() {
        return price;
    }
}
