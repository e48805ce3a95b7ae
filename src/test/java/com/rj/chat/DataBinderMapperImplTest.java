/*
 * Robolectric tests of the app's binding mapper. Each listed layout must inflate through
 * DataBindingUtil into its own binding class, and bad root tags must throw. Layout ids the mapper
 * does not own must return null, and tag strings and ids must map back. The layout and binding
 * arrays in the first test are paired by index, so their orders must match.
 */
package com.rj.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rj.chat.databinding.ActivityBaseBindingImpl;
import com.rj.chat.databinding.BgaAdapterItemDatabindingDummyBindingImpl;
import com.rj.chat.databinding.DialogDailyScoreBindingImpl;
import com.rj.chat.databinding.FragmentBaseBindingImpl;
import com.rj.chat.databinding.HeaderLoaddingBindingImpl;
import com.rj.chat.databinding.LayoutEmptyViewBindingImpl;
import com.rj.chat.databinding.LayoutNavigationBindingImpl;
import com.rj.chat.databinding.LayoutTabTextBindingImpl;
import com.rj.chat.databinding.LayoutTextBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    /**
     * Created directly rather than through DataBindingUtil, so the tests call the mapper's methods
     * without inflating any layout.
     */
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    /**
     * Builds a bare view whose tag is the root tag the mapper reads; a null tag is allowed for the
     * failure cases.
     */
    private static View tagged(Object tag) {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setTag(tag);
        return view;
    }

    @Test
    public void everyLayoutGivesItsBinding() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // Entry i here pairs with entry i in bindings, and index 1 must stay the item layout,
        // because it is the only binding that accepts a variable.
        int[] layouts = {R.layout.activity_base, R.layout.bga_adapter_item_databinding_dummy,
                R.layout.dialog_daily_score, R.layout.fragment_base, R.layout.header_loadding,
                R.layout.layout_empty_view, R.layout.layout_navigation, R.layout.layout_tab_text,
                R.layout.layout_text};
        Class<?>[] bindings = {ActivityBaseBindingImpl.class, BgaAdapterItemDatabindingDummyBindingImpl.class,
                DialogDailyScoreBindingImpl.class, FragmentBaseBindingImpl.class, HeaderLoaddingBindingImpl.class,
                LayoutEmptyViewBindingImpl.class, LayoutNavigationBindingImpl.class, LayoutTabTextBindingImpl.class,
                LayoutTextBindingImpl.class};
        for (int i = 0; i < layouts.length; i++) {
            // A null parent with attachToParent false makes the layout's top view the binding
            // root.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layouts[i], null, false);
            assertEquals(bindings[i], binding.getClass());
            // The mapper reads the layout/<name>_0 tag before binding, so a null tag here shows
            // the binding cleared it afterwards.
            assertNull(binding.getRoot().getTag());
            // getBinding finds the binding only because the base constructor called setRootTag on
            // this root.
            assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
            // Only index 1, BgaAdapterItemDatabindingDummyBindingImpl, accepts BR.model; every
            // other binding returns false.
            assertEquals(i == 1, binding.setVariable(BR.model, "item"));
        }
    }

    @Test
    public void rejectsBadTagsAndSkipsOtherLayouts() {
        // A root with no tag throws, and the test pins only RuntimeException, not a narrower type.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, tagged(null), R.layout.activity_base));
        // A well-formed tag that names a different layout from the requested id is rejected as an
        // illegal argument.
        assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, tagged("layout/layout_text_0"), R.layout.activity_base));
        // An id outside this app's layouts gives null, even when the tag is valid.
        assertNull(mapper.getDataBinder(null, tagged("layout/activity_base_0"), android.R.layout.simple_list_item_1));

        // The array form returns null for this layout both when the array is empty and when it
        // holds one correctly tagged view, yet a tagless view in it still throws.
        assertNull(mapper.getDataBinder(null, new View[0], R.layout.activity_base));
        assertNull(mapper.getDataBinder(null, new View[]{tagged("layout/activity_base_0")}, R.layout.activity_base));
        assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, new View[]{tagged(null)}, R.layout.activity_base));
    }

    @Test
    public void mapsTagsAndBrIdsBack() {
        // A tag maps to its layout id only with the _0 suffix; a tag without the suffix, or null,
        // gives 0.
        assertEquals(R.layout.header_loadding, mapper.getLayoutId("layout/header_loadding_0"));
        assertEquals(0, mapper.getLayoutId("layout/header_loadding"));
        assertEquals(0, mapper.getLayoutId(null));
        // A known id such as BR.viewholder maps back to its name, while an id with no entry, here
        // 4, gives null.
        assertEquals("viewholder", mapper.convertBrIdToString(BR.viewholder));
        assertNull(mapper.convertBrIdToString(4));
    }
}
