/*
 * Holds one label's ID, Icon, Image, Type and name behind plain getters and setters with no
 * checks. It is Serializable, and TopicListBean keeps one as its label.
 */
package com.evdalia.wddgsocial.main.trends.model.bean;

import java.io.Serializable;

public class LabelBean implements Serializable{

    /**
     * ID : 62
     * Type : 1
     * name : 标签
     */

    private String ID;
    private String Icon;
    private String Image;
    /**
     * Type is an int, so it reads 0 until setType is called.
     */
    private int Type;
    private String name;

    @Override
    public String toString() {
        // Prints all five fields. String fields are quoted, so a null field prints as, for
        // example, ID='null'.
        return "LabelBean{" +
                "ID='" + ID + '\'' +
                ", Icon='" + Icon + '\'' +
                ", Image='" + Image + '\'' +
                ", Type=" + Type +
                ", name='" + name + '\'' +
                '}';
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
