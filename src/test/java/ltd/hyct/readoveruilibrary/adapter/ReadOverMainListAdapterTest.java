/*
 * Checks that ReadOverMainListAdapter labels each row by its position, not by its task. It also
 * checks that each row is styled from the parallel selection list, with a different text colour
 * and background for selected and unselected rows.
 */
package ltd.hyct.readoveruilibrary.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import ltd.hyct.common.model.result.ResultCheckProblemTaskListModel;
import ltd.hyct.musicapp.AppTest;
import ltd.hyct.readoveruilibrary.R;

public class ReadOverMainListAdapterTest extends AppTest {

    @Test
    public void rowsAreNumberedAndShowTheirSelection() {
        ArrayList<ResultCheckProblemTaskListModel> tasks = new ArrayList<>(Arrays.asList(new ResultCheckProblemTaskListModel(), new ResultCheckProblemTaskListModel()));
        ArrayList<Boolean> selected = new ArrayList<>(Arrays.asList(false, true));
        ReadOverMainListAdapter adapter = new ReadOverMainListAdapter(RuntimeEnvironment.getApplication(), tasks, selected);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // Passing null as the convert view makes the adapter build a new row.
        TextView first = (TextView) adapter.getView(0, null, parent);
        TextView second = (TextView) adapter.getView(1, null, parent);
        // Labels are the position plus one, so row 0 reads 题目1 even though both task models are
        // empty.
        assertEquals("题目1", first.getText().toString());
        assertEquals("题目2", second.getText().toString());
        assertEquals(0xcc330228, first.getCurrentTextColor());
        assertEquals(R.drawable.bg_item_read_over_main_tak_list_unselect, shadowOf(first.getBackground()).getCreatedFromResId());
        assertEquals(0xff330228, second.getCurrentTextColor());
        assertEquals(R.drawable.bg_item_read_over_main_tak_list_selected, shadowOf(second.getBackground()).getCreatedFromResId());

        // The adapter reads the list it was given on each call, so changing an entry and rebinding
        // a reused view restyles that view.
        selected.set(0, true);
        TextView reused = (TextView) adapter.getView(0, first, parent);
        assertEquals(R.drawable.bg_item_read_over_main_tak_list_selected, shadowOf(reused.getBackground()).getCreatedFromResId());
    }
}
