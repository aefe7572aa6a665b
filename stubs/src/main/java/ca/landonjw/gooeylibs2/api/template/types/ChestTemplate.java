// Stand-in for GooeyLibs2's ChestTemplate: a chest menu of rows * 9 slots.
package ca.landonjw.gooeylibs2.api.template.types;

import ca.landonjw.gooeylibs2.api.template.slot.TemplateSlot;

public class ChestTemplate {

    private final TemplateSlot[] slots;

    private ChestTemplate(int rows) {
        this.slots = new TemplateSlot[rows * 9];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new TemplateSlot();
        }
    }

    public static Builder builder(int rows) {
        return new Builder(rows);
    }

    public int getSize() {
        return slots.length;
    }

    public TemplateSlot getSlot(int index) {
        return slots[index];
    }

    public static class Builder {

        private final int rows;

        private Builder(int rows) {
            this.rows = rows;
        }

        public ChestTemplate build() {
            return new ChestTemplate(rows);
        }
    }
}
