package model;

import java.util.ArrayList;
import java.util.List;

import app.sticker.pack.TemplateConfig;

/** One row of the older home screen (MainActivity): its own copy of the packs it shows. */
public final class PackSection {
    public final List<TemplateConfig> packs;

    public PackSection(List<TemplateConfig> packs) {
        this.packs = packs == null ? new ArrayList<>() : new ArrayList<>(packs);
    }
}
