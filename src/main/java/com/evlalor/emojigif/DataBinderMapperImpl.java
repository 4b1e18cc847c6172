/*
 * Resolves data-binding objects for eight layouts and recognises each by the tag stored on its
 * root view. The static table turns an Android layout resource id into a small local index from 1
 * to 8. Both getDataBinder overloads switch on that index and construct the matching binding
 * class, but only when the view's tag names that same layout. getLayoutId does the reverse,
 * mapping a tag string back to a resource id. collectDependencies adds the mappers of the three
 * libraries whose own layouts are bound through the same mechanism.
 */
package com.evlalor.emojigif;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evlalor.emojigif.databinding.ActivityStickerDetailBindingImpl;
import com.evlalor.emojigif.databinding.ActivityTenorBindingImpl;
import com.evlalor.emojigif.databinding.FragmentErrorBottomBindingImpl;
import com.evlalor.emojigif.databinding.ItemAutocompleteBindingImpl;
import com.evlalor.emojigif.databinding.ItemFeaturedBindingImpl;
import com.evlalor.emojigif.databinding.ItemTagBindingImpl;
import com.evlalor.emojigif.databinding.LayoutEmptyErrorBindingImpl;
import com.evlalor.emojigif.databinding.ViewSearchLayoutBindingImpl;

import emojigif.lovestickers.wasticker.gifsticker.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps a layout resource id to a local index from 1 to 8; 0 is kept free because
     * SparseIntArray.get reports a missing key as 0.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(8);

    static {
        // Indices must stay in step with the case labels in both getDataBinder switches;
        // renumbering one side alone sends layouts to the wrong binding class or to null.
        layoutIds.put(R.layout.activity_sticker_detail, 1);
        layoutIds.put(R.layout.activity_tenor, 2);
        layoutIds.put(R.layout.fragment_error_bottom, 3);
        layoutIds.put(R.layout.item_autocomplete, 4);
        layoutIds.put(R.layout.item_featured, 5);
        layoutIds.put(R.layout.item_tag, 6);
        layoutIds.put(R.layout.layout_empty_error, 7);
        layoutIds.put(R.layout.view_search_layout, 8);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Returns three mappers, one per library, so their layouts are resolved alongside the ones
        // listed here; the capacity 3 equals the number added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.drake.brv.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layout id gives 0, which skips the switch and returns null instead of
        // throwing.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is checked before the switch, so an untagged root of a known layout fails
            // with RuntimeException rather than a tag-mismatch message.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // For example, a layoutId of R.layout.item_tag looks up 6, and the tag must then equal
            // "layout/item_tag_0" or an IllegalArgumentException quoting the received tag is
            // thrown.
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/activity_sticker_detail_0".equals(tag)) {
                        return new ActivityStickerDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sticker_detail is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_tenor_0".equals(tag)) {
                        return new ActivityTenorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tenor is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/fragment_error_bottom_0".equals(tag)) {
                        return new FragmentErrorBottomBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_error_bottom is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/item_autocomplete_0".equals(tag)) {
                        return new ItemAutocompleteBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_autocomplete is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/item_featured_0".equals(tag)) {
                        return new ItemFeaturedBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_featured is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/item_tag_0".equals(tag)) {
                        return new ItemTagBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/layout_empty_error_0".equals(tag)) {
                        return new LayoutEmptyErrorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_empty_error is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/view_search_layout_0".equals(tag)) {
                        // The view_search_layout binding is the only one built from a View array,
                        // so the single root is wrapped in a one-element array here.
                        return new ViewSearchLayoutBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for view_search_layout is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids missing from layoutIds; every known index either returns a
        // binding or throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // An empty array returns null before the lookup, so views[0] below is always present.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; any further views in the array are handed to
            // the binding unchecked.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only index 8 has a case, so the other seven known layouts fall through to null in
            // this overload even with a correct tag.
            switch(localizedLayoutId) {
                case  8: {
                    if ("layout/view_search_layout_0".equals(tag)) {
                        return new ViewSearchLayoutBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for view_search_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag yields 0, the same value as an unknown tag, so callers cannot tell the two
        // apart.
        if (tag == null) {
            return 0;
        }
        // Unboxing is guarded: a missing key gives null, which is turned into 0 rather than
        // throwing.
        Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Keeps the tag table in a nested class, so under Java class initialisation its map is filled
     * only when getLayoutId first reads it, not when the outer class loads.
     */
    public static final class LayoutIdLookup {

        /**
         * Each key is the tag the getDataBinder checks expect for the same layout, so the two
         * tables must list identical strings.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(8);

        static {
            tagToLayoutId.put("layout/activity_sticker_detail_0", R.layout.activity_sticker_detail);
            tagToLayoutId.put("layout/activity_tenor_0", R.layout.activity_tenor);
            tagToLayoutId.put("layout/fragment_error_bottom_0", R.layout.fragment_error_bottom);
            tagToLayoutId.put("layout/item_autocomplete_0", R.layout.item_autocomplete);
            tagToLayoutId.put("layout/item_featured_0", R.layout.item_featured);
            tagToLayoutId.put("layout/item_tag_0", R.layout.item_tag);
            tagToLayoutId.put("layout/layout_empty_error_0", R.layout.layout_empty_error);
            tagToLayoutId.put("layout/view_search_layout_0", R.layout.view_search_layout);
        }
    }
}
