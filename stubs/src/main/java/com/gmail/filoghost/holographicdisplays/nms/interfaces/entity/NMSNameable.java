/*
 * Stand-in for HolographicDisplays' NMSNameable, the server entity that shows a text line; it
 * keeps the flag that its method n(boolean) sets.
 */
package com.gmail.filoghost.holographicdisplays.nms.interfaces.entity;

public class NMSNameable {
    private boolean flag;

    public void n(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
