/*
 * Inflates each file under src/main/res/layout with a themed activity's inflater and keeps the
 * layouts whose root tag the generated DataBinderMapper maps to a layout id. Each kept layout is
 * bound with DataBindingUtil, and every public instance field of the binding must be set. Failures
 * are collected rather than thrown, so one run reports every bad layout. The folder path is
 * relative, so the test expects the module directory as its working directory.
 */
package com.alnevex.zjy.alliance;

import android.app.Activity;
import android.databinding.DataBinderMapper;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Inflates every layout the data-binding mapper knows through DataBindingUtil and checks that its binding
 * class finds all its views: a missing id, tag, include or a wrong view type fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void everyMappedLayoutBindsAllItsViews() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AppTheme is set so that theme attributes referenced in the layouts resolve during
        // inflation.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        DataBinderMapper mapper = new DataBinderMapper();
        List<String> failures = new ArrayList<>();
        int mapped = 0;
        // File names map to R.layout fields once ".xml" is dropped; a file with no such field
        // throws outside the try and fails the test at once.
        for (String file : new File("src/main/res/layout").list()) {
            Field layout = R.layout.class.getField(file.replace(".xml", ""));
            int id = layout.getInt(null);
            try {
                View root = inflater.inflate(id, null, false);
                // A root that is not tagged with a String the mapper knows (layout id 0) is not a
                // binding layout; it is skipped and not counted.
                if (!(root.getTag() instanceof String) || mapper.getLayoutId((String) root.getTag()) == 0) {
                    continue;
                }
                mapped++;
                ViewDataBinding binding = DataBindingUtil.bind(root);
                assertNotNull(layout.getName(), binding);
                // getFields returns public fields, inherited ones included; static fields and
                // names starting with "__" are left out, and any other null field is a view the
                // binding did not find.
                for (Field field : binding.getClass().getFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !field.getName().startsWith("__")
                            && field.get(binding) == null) {
                        failures.add(layout.getName() + "." + field.getName() + " is null");
                    }
                }
            } catch (Exception | Error e) {
                failures.add(layout.getName() + ": " + e);
            }
        }
        assertTrue(failures.toString(), failures.isEmpty());
        // This is the exact number of mapped layouts, so adding or removing a data-binding layout
        // changes it; a layout that throws before mapped++ also lowers it.
        assertEquals(134, mapped);
    }
}
