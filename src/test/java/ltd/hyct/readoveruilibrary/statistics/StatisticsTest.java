/*
 * Robolectric tests for the province class-rank statistics activity, run against the in-memory
 * StubBackend that AppTest exposes as backend. Each test logs in as a teacher and then opens the
 * activity for a student id and a class id. It waits until the latest dialog stops showing before
 * it reads the record cards, the rank line chart and the province controls. The expected values
 * come from whatever data the backend holds at that moment. One test edits the backend's province
 * list between login and opening.
 */
package ltd.hyct.readoveruilibrary.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ltd.hyct.musicapp.AppTest;
import ltd.hyct.readoveruilibrary.R;
import stubbackend.StubBackend;

public class StatisticsTest extends AppTest {

    /**
     * Builds the intent from initParam's extras and runs the whole lifecycle through setup(). It
     * then blocks until the most recent dialog is hidden. This relies on a dialog having been
     * shown during setup, because getLatestDialog gives null when none was.
     */
    private StatisticsForProvinceClassRankActivity open(String studentId, String classId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatisticsForProvinceClassRankActivity.class)
                .putExtras(StatisticsForProvinceClassRankActivity.initParam(studentId, classId));
        StatisticsForProvinceClassRankActivity activity = Robolectric.buildActivity(StatisticsForProvinceClassRankActivity.class, intent).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /**
     * The order matters: login comes before the activity starts.
     * noProvincesShowNoDataViewThatRetries repeats these two steps by hand so it can change the
     * backend in between.
     */
    private StatisticsForProvinceClassRankActivity openAfterLogin(String studentId, String classId) throws Exception {
        loginAsTeacher();
        return open(studentId, classId);
    }

    /**
     * Assumes the chart container's first child is a MyLineCharView; the cast throws for any other
     * view.
     */
    private static MyLineCharView chart(StatisticsForProvinceClassRankActivity activity) {
        return (MyLineCharView) ((ViewGroup) activity.findViewById(R.id.ll_chart_activity_statistics_for_province_rank)).getChildAt(0);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void severalRecordsGiveCardsChartAndProvincePicker() throws Exception {
        // Student s1 in class c1 has three records. Cards are checked by position, and the last
        // card is the 2023-05-01 record with class rank 2 and a total of 350.
        StatisticsForProvinceClassRankActivity activity = openAfterLogin("s1", "c1");
        ViewGroup cards = activity.findViewById(R.id.ll_activity_statistics_for_province_rank);
        assertEquals(3, cards.getChildCount());
        View last = cards.getChildAt(2);
        assertEquals("2023-05-01", text(last, R.id.tv_item_statistics_detail_date));
        assertEquals("全班排名第2", text(last, R.id.tv_item_statistics_detail_class_info));
        assertEquals("综合得分：350分", text(last, R.id.tv_item_statistics_detail_info));

        MyLineCharView chart = chart(activity);
        // Data set 0 holds one entry per record, with the class rank as its y value. Entries 1 and
        // 2 carry ranks 3 and 2.
        LineDataSet ranks = chart.getData().getDataSetByIndex(0);
        assertEquals(3, ranks.getEntryCount());
        assertEquals(3f, ranks.getEntryForIndex(1).getY(), 0f);
        assertEquals(2f, ranks.getEntryForIndex(2).getY(), 0f);
        // The left axis tops out at 3, the highest rank asserted above.
        assertEquals(3f, chart.getAxisLeft().axisMaximum, 0f);
        // The x formatter turns index 1 into a month-day label rather than the full date used on
        // the cards.
        assertEquals("04-01", chart.getXAxis().getValueFormatter().getFormattedValue(1));

        TextView province = activity.findViewById(R.id.tv_activity_statistics_for_province_rank_province);
        province.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(ltd.hyct.common.R.id.rv_order_number);
        // The picker lists one row for each of the backend's four provinces; choosing row 1 fills
        // the province label with "上海".
        assertEquals(4, list.getAdapter().getItemCount());
        clickItem(list, 1);
        assertEquals("上海", province.getText().toString());
        // This waits rather than asserts, because the picker closes and the cards are rebuilt
        // after the click returns. It passes once the picker is hidden and three cards are present
        // again.
        waitFor(() -> !picker.isShowing() && cards.getChildCount() == 3);
    }

    @Test
    public void oneRecordGivesOneCardAndDoubledChart() throws Exception {
        StatisticsForProvinceClassRankActivity activity = openAfterLogin("s4", "c2");
        ViewGroup cards = activity.findViewById(R.id.ll_activity_statistics_for_province_rank);
        assertEquals(1, cards.getChildCount());
        assertEquals("全班排名第2", text(cards.getChildAt(0), R.id.tv_item_statistics_detail_class_info));
        LineDataSet ranks = chart(activity).getData().getDataSetByIndex(0);
        assertEquals(2, ranks.getEntryCount());
        assertEquals(2f, ranks.getEntryForIndex(1).getY(), 0f);
    }

    @Test
    public void noRecordsShowEmptyChart() throws Exception {
        // Student s9 has no records in class c1. The result is no cards, no chart data at all, and
        // the chart's own no-data text.
        StatisticsForProvinceClassRankActivity activity = openAfterLogin("s9", "c1");
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ll_activity_statistics_for_province_rank)).getChildCount());
        assertNull(chart(activity).getData());
        assertEquals("暂无数据", chart(activity).getNoDataText());
    }

    @Test
    public void noProvincesShowNoDataViewThatRetries() throws Exception {
        loginAsTeacher();
        // The copy is taken before clear() because clear() empties the very list object that the
        // backend serves. The copy is needed to restore that list later.
        List<StubBackend.Province> provinces = new ArrayList<>(backend.provinces);
        backend.provinces.clear();
        StatisticsForProvinceClassRankActivity activity = open("s1", "c1");
        View noData = activity.findViewById(R.id.ll_activity_statistics_for_province_no_data);
        View content = activity.findViewById(R.id.sv_activity_statistics_for_province_rank);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(View.GONE, content.getVisibility());

        backend.provinces.addAll(provinces);
        // Restoring the provinces and then tapping the no-data view reloads the page. The two
        // views swap visibility, which the wait below checks.
        noData.performClick();
        waitFor(() -> content.getVisibility() == View.VISIBLE && noData.getVisibility() == View.GONE);
    }
}
