/*
 * Checks, under Robolectric with the app theme, that each binding class in this package inflates
 * its layout and fills every public view or nested-binding field. The class files are found by
 * listing the folder that holds ActivityBackBinding's class file, so the count check of 52 fails
 * as soon as a layout is added or removed. Each class is loaded by name and its static
 * inflate(LayoutInflater, ViewGroup, boolean) is called by reflection. Data-binding classes also
 * have their pending bindings run.
 */
package com.evlalor.emojigif.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;

import emojigif.lovestickers.wasticker.gifsticker.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {

    /** Every binding class inflates its layout through its own inflate and finds each of its views. */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Wrapping the application in R.style.AppTheme gives the inflater the theme that the
        // layouts' theme attributes resolve against.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The folder is found from a known binding's class resource, so this works only while the
        // classes sit as loose files on disk rather than inside a jar.
        File dir = new File(ActivityBackBinding.class.getResource("ActivityBackBinding.class").toURI()).getParentFile();
        // The filter keeps every file ending in Binding.class, and the total must be exactly 52.
        String[] names = dir.list((d, name) -> name.endsWith("Binding.class"));
        assertEquals(52, names.length);
        for (String name : names) {
            Class<?> type = Class.forName("com.evlalor.emojigif.databinding." + name.replace(".class", ""));
            // attached to a parent, so the merge layout (ViewSearchLayoutBinding) inflates too
            Object binding = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, new FrameLayout(context), true);
            assertNotNull(name, binding);
            // getFields returns only public fields, inherited ones included. A View or nested
            // binding that inflate left null fails, with the class and field name as the message.
            for (Field field : type.getFields()) {
                if (View.class.isAssignableFrom(field.getType()) || ViewBinding.class.isAssignableFrom(field.getType())) {
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
            // For data-binding classes, running the pending bindings evaluates each layout
            // expression once. Afterwards none may still be pending.
            if (binding instanceof ViewDataBinding) {
                ((ViewDataBinding) binding).executePendingBindings();
                assertFalse(name, ((ViewDataBinding) binding).hasPendingBindings());
            }
        }
    }
}
