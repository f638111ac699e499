/*
 * Shows a student's class-ranking history as a line chart plus one score card per record, behind a
 * province picker. init runs findView, getParam, initView and loadData in that order. loadData
 * fetches the province list and, only when it is non-empty, reveals the scroll view and calls
 * loadRank, which fetches ranking records for the stored class and student ids. loadRank fills the
 * shared rankList, which setupRankingDetail and setupRankData both read afterwards. The loading
 * dialog opened by loadData stays up across both requests and is dismissed on loadData's empty and
 * failure paths or on every path of loadRank's callback.
 */
package ltd.hyct.readoveruilibrary.statistics;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

import ltd.hyct.common.base.BaseActivity;
import ltd.hyct.common.model.result.ResultProvinceRankProvinceModel;
import ltd.hyct.common.model.result.ResultProvinceRankStudentDetailModel;
import ltd.hyct.common.net.BaseCallback;
import ltd.hyct.common.net.HttpRequestUtil;
import ltd.hyct.common.util.GsonUtil;
import ltd.hyct.common.util.ToastUtils;
import ltd.hyct.readoveruilibrary.R;
import ltd.hyct.readoveruilibrary.adapter.ProvinceRankProvinceAdapter;

/**
 * 省份排名统计详情
 */

public class StatisticsForProvinceClassRankActivity extends BaseActivity {
    TextView tv_report_title;
    TextView tv_score_type;
    /**
     * Starts as the chart found in the layout, but each rank load reassigns it to a newly built
     * chart, so after a load it refers to the chart most recently added to
     * ll_chart_activity_statistics_for_province_rank.
     */
    MyLineCharView line_chart_activity_statistics_for_province_rank;// 曲线图
    /**
     * Holder for the chart: each rank load removes all its children and adds the new chart, so
     * only one chart is ever shown.
     */
    LinearLayout ll_chart_activity_statistics_for_province_rank;
    /**
     * Holder for the score cards, emptied before every rebuild so repeated loads do not stack
     * cards.
     */
    LinearLayout ll_activity_statistics_for_province_rank;
    /**
     * Shown instead of the scroll view when provinces fail to load or come back empty; tapping it
     * calls loadData again.
     */
    LinearLayout ll_activity_statistics_for_province_no_data;
    ScrollView sv_activity_statistics_for_province_rank;

    TextView tv_activity_statistics_for_province_rank_province;

    /**
     * A new dialog is built on every tap of the province label and dismissed after a choice.
     */
    Dialog provinceDialog;
    ProvinceRankProvinceAdapter provinceAdapter;
    /**
     * Cleared at the start of each loadData, filled from the response and handed to
     * provinceAdapter; its size decides whether the picker opens at all.
     */
    ArrayList<ResultProvinceRankProvinceModel> provinceList = new ArrayList<>();
    /**
     * After loadRank this may hold the same record twice, because a single record is duplicated so
     * the chart has two points.
     */
    ArrayList<ResultProvinceRankStudentDetailModel> rankList = new ArrayList<>();
    private String studentId;
    private String classId;
    /**
     * Axis labels indexed like the x values of the chart entries; the x-axis formatter reads this
     * field, not a local copy, so it always sees the list built by the latest setupRankData.
     */
    ArrayList<String> xvalueRank;


    @Override
    protected int getContentView() {
        return R.layout.activity_statistics_for_province_rank;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // findView must run first because every later step touches the views, and getParam must
        // run before loadData because loadRank sends the class and student ids it reads.
        findView();
        getParam();
        initView();
        loadData();
    }

    private void findView() {
        tv_report_title = findViewById(R.id.tv_report_title);
        tv_score_type = findViewById(R.id.tv_score_type);
        line_chart_activity_statistics_for_province_rank = findViewById(R.id.line_chart_activity_statistics_for_province_rank);
        ll_activity_statistics_for_province_rank = findViewById(R.id.ll_activity_statistics_for_province_rank);
        ll_activity_statistics_for_province_no_data = findViewById(R.id.ll_activity_statistics_for_province_no_data);
        sv_activity_statistics_for_province_rank = findViewById(R.id.sv_activity_statistics_for_province_rank);
        tv_activity_statistics_for_province_rank_province = findViewById(R.id.tv_activity_statistics_for_province_rank_province);
        ll_chart_activity_statistics_for_province_rank = findViewById(R.id.ll_chart_activity_statistics_for_province_rank);
    }

    private void initView() {
        tv_report_title.setText("全班排名");
        tv_score_type.setText("全班排名统计图");
        provinceAdapter = new ProvinceRankProvinceAdapter();
        // Tapping the no-data area is the retry path: it reruns the whole province-then-rank
        // sequence.
        ll_activity_statistics_for_province_no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        tv_activity_statistics_for_province_rank_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against opening an empty picker while provinces are missing or still
                // loading; the toast text means "no data yet".
                if (provinceList.size() <= 0) {
                    ToastUtils.showShort(StatisticsForProvinceClassRankActivity.this, "暂无数据");
                    return;
                }
                // Dialog, layout and RecyclerView are rebuilt on each tap, but they all reuse the
                // one provinceAdapter filled by loadData.
                provinceDialog = new Dialog(StatisticsForProvinceClassRankActivity.this, ltd.hyct.common.R.style.DailogStyle);
                View rootView = LayoutInflater.from(StatisticsForProvinceClassRankActivity.this).inflate(ltd.hyct.common.R.layout.order_number_dailog_view, null, false);
                provinceDialog.setContentView(rootView);
                provinceDialog.setCanceledOnTouchOutside(true);
                Window dialogWindow = provinceDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // The dialog is sized from the screen, not the content: on a 1080 by 1920 screen
                // it becomes 864 wide and 768 high.
                lp.width = ScreenUtils.getScreenWidth() * 4 / 5; // 宽度
                lp.height = ScreenUtils.getScreenHeight() * 2 / 5; // 高度
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setAttributes(lp);
                provinceDialog.show();
                RecyclerView rv_order_number = rootView.findViewById(ltd.hyct.common.R.id.rv_order_number);
                rv_order_number.setHasFixedSize(true);
                rv_order_number.setLayoutManager(new LinearLayoutManager(StatisticsForProvinceClassRankActivity.this));
                rv_order_number.setAdapter(provinceAdapter);
                // Registered again on each opening, replacing the previous listener, so it always
                // dismisses the dialog built by this tap.
                provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The chosen name only updates the label; loadRank then re-requests using
                        // the class and student ids stored in getParam.
                        tv_activity_statistics_for_province_rank_province.setText(provinceAdapter.getData().get(position).getProvinceName());
                        // No loading dialog is shown on this path, but loadRank's callback calls
                        // dismissLoadingDialog anyway.
                        loadRank();
                        provinceDialog.dismiss();
                    }
                });
                TextView tv_order_number_dialog = rootView.findViewById(ltd.hyct.common.R.id.tv_order_number_dialog);
                tv_order_number_dialog.setText("请选择省份");
            }
        });
    }

    /**
     * Builds the extras this screen expects; the keys must match those read in getParam, so the
     * bundle has to end up in the launching Intent's extras.
     */
    public static Bundle initParam(String studentId, String classId) {
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putString("classId", classId);
        return bundle;
    }

    private void getParam() {
        // Either id is null when the extra is absent, and it is passed to the rank request as is.
        studentId = getIntent().getStringExtra("studentId");
        classId = getIntent().getStringExtra("classId");
    }

    private void loadData() {
        showLoadingDialog();
        // Clearing before the request keeps a retry from appending a second copy of the provinces.
        provinceList.clear();
        HttpRequestUtil.mRequestInterface.queryScoreLineProvinceList().enqueue(new BaseCallback() {
            @Override
            public void responseInfo(boolean isFailed, String code, String data) {
                if (!isFailed) {
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            // Gson parses the body as a JSON array; malformed JSON throws and
                            // lands in the catch below, which switches to the no-data view.
                            ResultProvinceRankProvinceModel[] models = GsonUtil.getInstance().getGson().fromJson(data, ResultProvinceRankProvinceModel[].class);
                            for (int i = 0; i < models.length; i++) {
                                provinceList.add(models[i]);
                            }
                        }
                        // The adapter is refreshed even when the list is empty, so the picker
                        // never shows provinces from an earlier load.
                        provinceAdapter.setNewData(provinceList);
                        if (provinceList.size() > 0) {
                            ll_activity_statistics_for_province_no_data.setVisibility(View.GONE);
                            sv_activity_statistics_for_province_rank.setVisibility(View.VISIBLE);
                            // The loading dialog is left open here on purpose; loadRank's callback
                            // is what closes it.
                            loadRank();
                        } else {
                            dismissLoadingDialog();
                            ll_activity_statistics_for_province_no_data.setVisibility(View.VISIBLE);
                            sv_activity_statistics_for_province_rank.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        dismissLoadingDialog();
                        ll_activity_statistics_for_province_no_data.setVisibility(View.VISIBLE);
                        sv_activity_statistics_for_province_rank.setVisibility(View.GONE);
                        ToastUtils.showShort(StatisticsForProvinceClassRankActivity.this, "数据异常");
                    }
                } else {
                    dismissLoadingDialog();
                    ll_activity_statistics_for_province_no_data.setVisibility(View.VISIBLE);
                    sv_activity_statistics_for_province_rank.setVisibility(View.GONE);
                    // On failure the data string itself is used as the toast text.
                    ToastUtils.showShort(StatisticsForProvinceClassRankActivity.this, data);
                }
            }
        });

    }

    private void loadRank() {
        // Cleared before the request so records from the previous load or province are not mixed
        // in.
        rankList.clear();
        HttpRequestUtil.mRequestInterface.queryClassRankedListByStudentId(classId, studentId).enqueue(new BaseCallback() {
            @Override
            public void responseInfo(boolean isFailed, String code, String data) {
                if (!isFailed) {
                    // Dismissed before parsing because every branch below ends the loading state.
                    dismissLoadingDialog();
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            ResultProvinceRankStudentDetailModel[] models = GsonUtil.getInstance().getGson().fromJson(data, ResultProvinceRankStudentDetailModel[].class);
                            for (int i = 0; i < models.length; i++) {
                                rankList.add(models[i]);
                            }
                        }
                        // With no records, a fresh chart with no data set replaces the old one so
                        // the library draws its no-data text, and the score cards are removed.
                        if (rankList.size() == 0) {
                            line_chart_activity_statistics_for_province_rank = new MyLineCharView(StatisticsForProvinceClassRankActivity.this);
                            line_chart_activity_statistics_for_province_rank.setNoDataText("暂无数据");
                            line_chart_activity_statistics_for_province_rank.setNoDataTextColor(Color.parseColor("#330228"));
                            line_chart_activity_statistics_for_province_rank.getDescription().setEnabled(false);
                            ll_chart_activity_statistics_for_province_rank.removeAllViews();
                            ll_chart_activity_statistics_for_province_rank.addView(line_chart_activity_statistics_for_province_rank);
                            // Layout params are set only after addView, since a newly constructed
                            // view gets its params when it is added to the LinearLayout.
                            line_chart_activity_statistics_for_province_rank.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                            line_chart_activity_statistics_for_province_rank.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                            ll_activity_statistics_for_province_rank.removeAllViews();
                        } else if (rankList.size() == 1) {
                            // A single record is added a second time so the chart has two points
                            // and draws a line; setupRankingDetail(true) then shows it as one card
                            // instead of two identical ones.
                            rankList.add(rankList.get(0));
                            setupRankingDetail(true);
                            setupRankData(data);
                        } else {
                            setupRankingDetail(false);
                            setupRankData(data);
                        }
                    } catch (Exception e) {
                        dismissLoadingDialog();
                        ToastUtils.showShort(StatisticsForProvinceClassRankActivity.this, "数据异常");
                    }
                } else {
                    dismissLoadingDialog();
                    ToastUtils.showShort(StatisticsForProvinceClassRankActivity.this, data);
                }
            }
        });
    }

    private void setupRankData(String data){
        // The left axis runs from rank 1 to the class size taken from the first record.
        float maxPeople = 30;
        if(rankList != null && rankList.size()>0){
           maxPeople = rankList.get(0).getClassPeopleNum();
            // A class size of 0 or 1 would give an axis from 1 to at most 1 with no height, so it
            // is widened to 10; for example a size of 1 becomes 10.
            if (maxPeople <= 1) {
                maxPeople = 10;
            }
        }
        try {
            // A new chart is built on each call instead of updating the old one, so no setting or
            // data from a previous load carries over.
            line_chart_activity_statistics_for_province_rank = new MyLineCharView(this);
            line_chart_activity_statistics_for_province_rank.setNoDataText("暂无数据");
            line_chart_activity_statistics_for_province_rank.setNoDataTextColor(Color.parseColor("#330228"));
            line_chart_activity_statistics_for_province_rank.getDescription().setEnabled(false);
            line_chart_activity_statistics_for_province_rank.getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            // Only the y values animate, over one second; the x animation lasts 0 ms.
            line_chart_activity_statistics_for_province_rank.animateXY(0, 1000, Easing.EaseInOutQuad);
            line_chart_activity_statistics_for_province_rank.setExtraTopOffset(10);
            // Rebuilt in the loop below with one label per record, in the same order as the
            // entries.
            xvalueRank = new ArrayList<>();

            List<Entry> totalRanks = new ArrayList<>();
            for (int i = 0; i < rankList.size(); i++) {
                totalRanks.add(new Entry(i, rankList.get(i).getTotalRanking()));
                // Keeps everything after the first dash, so a year-month-day string loses its
                // year; with no dash indexOf gives -1, so the start index is 0 and the whole
                // string is kept.
                xvalueRank.add(rankList.get(i).getRecordTime().substring(rankList.get(i).getRecordTime().indexOf("-") + 1));
            }
            List<Entry> classRanks = new ArrayList<>();
            for (int i = 0; i < rankList.size(); i++) {
                // x is the record's position in rankList, which is also the index of its label in
                // xvalueRank.
                classRanks.add(new Entry(i, rankList.get(i).getClassRanking()));
            }
            LineDataSet classRankSet = new LineDataSet(classRanks, "班级排名");
            classRankSet.setColor(Color.parseColor("#FF00AD"));
            classRankSet.setCircleHoleColor(Color.parseColor("#FF00AD"));
            classRankSet.setCircleColor(Color.parseColor("#FF00AD"));
            classRankSet.setLineWidth(2);
            classRankSet.setDrawValues(false);
            // Only the class-ranking set is given to the chart, so it draws a single line.
            LineData lineData = new LineData(classRankSet);
            line_chart_activity_statistics_for_province_rank.setData(lineData);
            line_chart_activity_statistics_for_province_rank.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            line_chart_activity_statistics_for_province_rank.getXAxis().setDrawGridLines(true);
            line_chart_activity_statistics_for_province_rank.getXAxis().setGridColor(Color.parseColor("#BFBFBF"));
            line_chart_activity_statistics_for_province_rank.getXAxis().setGridDashedLine(new DashPathEffect(new float[]{15, 10, 15, 10}, 0));
            line_chart_activity_statistics_for_province_rank.getXAxis().setTextColor(Color.parseColor("#330228"));
            line_chart_activity_statistics_for_province_rank.getXAxis().setTextSize(8);
            // A granularity of 1 puts x labels only at whole positions, one per record.
            line_chart_activity_statistics_for_province_rank.getXAxis().setGranularity(1f);
            line_chart_activity_statistics_for_province_rank.getXAxis().setAxisLineColor(Color.parseColor("#BFBFBF"));
            line_chart_activity_statistics_for_province_rank.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // The modulo keeps the index inside the label list; with two labels, an axis
                    // value of 2 maps to index 0 instead of throwing.
                    return xvalueRank.get((int) value % xvalueRank.size());
                }
            });
            line_chart_activity_statistics_for_province_rank.getAxisLeft().setGranularity(1f);
            // Inverted so that rank 1, the best rank, is drawn at the top and worse ranks lower.
            line_chart_activity_statistics_for_province_rank.getAxisLeft().setInverted(true);
            line_chart_activity_statistics_for_province_rank.getAxisLeft().setAxisMinimum(1);
            line_chart_activity_statistics_for_province_rank.getAxisLeft().setAxisMaximum(maxPeople);
            // With zero top and bottom spacing the axis ends exactly at 1 and maxPeople, without
            // padding.
            line_chart_activity_statistics_for_province_rank.getAxisLeft().setSpaceTop(0);
            line_chart_activity_statistics_for_province_rank.getAxisLeft().setSpaceBottom(0);
            line_chart_activity_statistics_for_province_rank.getAxisLeft().setDrawGridLines(true);
            line_chart_activity_statistics_for_province_rank.getAxisLeft().setGridColor(Color.parseColor("#BFBFBF"));
            line_chart_activity_statistics_for_province_rank.getAxisLeft().setGridDashedLine(new DashPathEffect(new float[]{15, 10, 15, 10}, 0));
            line_chart_activity_statistics_for_province_rank.getAxisLeft().setDrawAxisLine(false);
            line_chart_activity_statistics_for_province_rank.getAxisLeft().setTextColor(Color.parseColor("#330228"));
            line_chart_activity_statistics_for_province_rank.getAxisLeft().setTextSize(8);
            line_chart_activity_statistics_for_province_rank.getAxisRight().setEnabled(false);
            // The container is emptied only after the chart is fully set up; an exception earlier
            // in this block leaves the previous chart on screen.
            ll_chart_activity_statistics_for_province_rank.removeAllViews();
            ll_chart_activity_statistics_for_province_rank.addView(line_chart_activity_statistics_for_province_rank);
            line_chart_activity_statistics_for_province_rank.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            line_chart_activity_statistics_for_province_rank.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }catch (Exception e){

        }
    }

    private void setupRankingDetail(boolean oneRecord) {
        // Old cards are removed first so each call shows only the current rankList.
        ll_activity_statistics_for_province_rank.removeAllViews();
        if (oneRecord) {//只有一条记录
            // Inflated with no parent, so the item's root layout parameters are not applied and
            // addView supplies default ones.
            View view = LayoutInflater.from(this).inflate(R.layout.item_statistics_detail, null);
            // Only the first two score rows of the shared item layout are used here; rows 3 to 6
            // are hidden.
            view.findViewById(R.id.ll_item_statistics_detail_content3).setVisibility(View.GONE);
            view.findViewById(R.id.ll_item_statistics_detail_content4).setVisibility(View.GONE);
            view.findViewById(R.id.ll_item_statistics_detail_content5).setVisibility(View.GONE);
            view.findViewById(R.id.ll_item_statistics_detail_content6).setVisibility(View.GONE);
            TextView tv_item_statistics_detail_date = view.findViewById(R.id.tv_item_statistics_detail_date);
            TextView tv_item_statistics_detail_class_info = view.findViewById(R.id.tv_item_statistics_detail_class_info);
            tv_item_statistics_detail_class_info.setVisibility(View.VISIBLE);
            TextView tv_item_statistics_detail_info = view.findViewById(R.id.tv_item_statistics_detail_info);
            TextView tv_item_statistics_detail_content1_1 = view.findViewById(R.id.tv_item_statistics_detail_content1_1);
            TextView tv_item_statistics_detail_content1_2 = view.findViewById(R.id.tv_item_statistics_detail_content1_2);
            TextView tv_item_statistics_detail_content2_1 = view.findViewById(R.id.tv_item_statistics_detail_content2_1);
            TextView tv_item_statistics_detail_content2_2 = view.findViewById(R.id.tv_item_statistics_detail_content2_2);

            tv_item_statistics_detail_date.setText(rankList.get(0).getRecordTime());
            try {
                // The label reads "class rank no." followed by the rank, then the total score and
                // four subject scores below.
                tv_item_statistics_detail_class_info.setText("全班排名第" + rankList.get(0).getClassRanking());
                tv_item_statistics_detail_info.setText("综合得分：" + rankList.get(0).getTotalScore() + "分");

                tv_item_statistics_detail_content1_1.setText("·乐        理：" + rankList.get(0).getYueLiScore() + "分");
                tv_item_statistics_detail_content1_2.setText("·听        音：" + rankList.get(0).getTingYinScore() + "分");
                tv_item_statistics_detail_content2_1.setText("·视        唱：" + rankList.get(0).getShiChangScore() + "分");
                tv_item_statistics_detail_content2_2.setText("·音乐常识：" + rankList.get(0).getJianShangScore() + "分");

                // addView sits inside the try, so if any getter throws the card is not added and
                // the remaining records are still rendered.
                ll_activity_statistics_for_province_rank.addView(view);
            } catch (Exception e) {

            }
        } else {
            // Cards follow rankList order, the same order as the chart's x positions.
            for (int i = 0; i < rankList.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_statistics_detail, null);
                view.findViewById(R.id.ll_item_statistics_detail_content3).setVisibility(View.GONE);
                view.findViewById(R.id.ll_item_statistics_detail_content4).setVisibility(View.GONE);
                view.findViewById(R.id.ll_item_statistics_detail_content5).setVisibility(View.GONE);
                view.findViewById(R.id.ll_item_statistics_detail_content6).setVisibility(View.GONE);
                TextView tv_item_statistics_detail_date = view.findViewById(R.id.tv_item_statistics_detail_date);
                TextView tv_item_statistics_detail_class_info = view.findViewById(R.id.tv_item_statistics_detail_class_info);
                tv_item_statistics_detail_class_info.setVisibility(View.VISIBLE);
                TextView tv_item_statistics_detail_info = view.findViewById(R.id.tv_item_statistics_detail_info);
                TextView tv_item_statistics_detail_content1_1 = view.findViewById(R.id.tv_item_statistics_detail_content1_1);
                TextView tv_item_statistics_detail_content1_2 = view.findViewById(R.id.tv_item_statistics_detail_content1_2);
                TextView tv_item_statistics_detail_content2_1 = view.findViewById(R.id.tv_item_statistics_detail_content2_1);
                TextView tv_item_statistics_detail_content2_2 = view.findViewById(R.id.tv_item_statistics_detail_content2_2);

                tv_item_statistics_detail_date.setText(rankList.get(i).getRecordTime());
                try {
                    tv_item_statistics_detail_class_info.setText("全班排名第" + rankList.get(i).getClassRanking());
                    tv_item_statistics_detail_info.setText("综合得分：" + rankList.get(i).getTotalScore() + "分");

                    tv_item_statistics_detail_content1_1.setText("·乐        理：" + rankList.get(i).getYueLiScore() + "分");
                    tv_item_statistics_detail_content1_2.setText("·听        音：" + rankList.get(i).getTingYinScore() + "分");
                    tv_item_statistics_detail_content2_1.setText("·视        唱：" + rankList.get(i).getShiChangScore() + "分");
                    tv_item_statistics_detail_content2_2.setText("·音乐常识：" + rankList.get(i).getJianShangScore() + "分");


                    // Added only after all texts are set; a failure above skips this record's card
                    // without stopping the loop.
                    ll_activity_statistics_for_province_rank.addView(view);
                } catch (Exception e) {

                }
            }
        }
    }
}
