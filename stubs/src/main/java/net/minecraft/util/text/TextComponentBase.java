// Stand-in for Minecraft 1.12.2's TextComponentBase: style and siblings of a text component.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TextComponentBase implements ITextComponent {

    protected List<ITextComponent> siblings = new ArrayList<>();
    private Style style;

    @Override
    public ITextComponent func_150257_a(ITextComponent component) {
        // Does not make this component's style the sibling's parent style as Minecraft does, so
        // siblings inherit no colour.
        siblings.add(component);
        return this;
    }

    @Override
    public ITextComponent func_150258_a(String text) {
        return func_150257_a(new TextComponentString(text));
    }

    @Override
    public List<ITextComponent> func_150253_a() {
        return siblings;
    }

    @Override
    public ITextComponent func_150255_a(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public Style func_150256_b() {
        if (style == null) {
            style = new Style();
        }
        return style;
    }

    @Override
    public String func_150260_c() {
        StringBuilder builder = new StringBuilder(func_150261_e());
        for (ITextComponent sibling : siblings) {
            builder.append(sibling.func_150260_c());
        }
        return builder.toString();
    }

    @Override
    public String func_150254_d() {
        // Writes only the colour code, with no reset after each part, unlike Minecraft.
        StringBuilder builder = new StringBuilder();
        if (style != null && style.func_150215_a() != null) {
            builder.append(style.func_150215_a());
        }
        builder.append(func_150261_e());
        for (ITextComponent sibling : siblings) {
            builder.append(sibling.func_150254_d());
        }
        return builder.toString();
    }

    @Override
    public Iterator<ITextComponent> iterator() {
        List<ITextComponent> all = new ArrayList<>();
        all.add(this);
        all.addAll(siblings);
        return all.iterator();
    }

    @Override
    public String toString() {
        return func_150260_c();
    }
}
