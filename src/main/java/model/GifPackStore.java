package model;

import java.util.ArrayList;
import java.util.List;

import app.model.SectionItem;
import repository.StickerRepository;

/** The GIF packs (type 2) among the catalogue's sections known when the older home screen first opens. */
public final class GifPackStore {
    public static final List<SectionItem> configs = new ArrayList<>();

    static {
        for (SectionItem item : StickerRepository.getInstance().sectionItems) {
            if (item.getConfig().type == 2) {
                configs.add(item);
            }
        }
    }
}
