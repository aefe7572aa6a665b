// Stand-in for GooeyLibs2's template slot: holds the button placed in one slot of a template.
package ca.landonjw.gooeylibs2.api.template.slot;

import ca.landonjw.gooeylibs2.api.button.Button;

public class TemplateSlot {

    private Button button;

    public Button getButton() {
        return button;
    }

    public void setButton(Button button) {
        this.button = button;
    }
}
