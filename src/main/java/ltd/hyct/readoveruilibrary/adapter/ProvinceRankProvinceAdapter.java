/*
 * Binds each province result model to one row of the province list and shows only its province
 * name. BaseQuickAdapter inflates the row layout passed to the constructor and calls convert for
 * each bound row.
 */
package ltd.hyct.readoveruilibrary.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ltd.hyct.common.model.result.ResultProvinceRankProvinceModel;
import ltd.hyct.readoveruilibrary.R;

/**
 * 省份列表
 */
public class ProvinceRankProvinceAdapter extends BaseQuickAdapter<ResultProvinceRankProvinceModel, BaseViewHolder> {

    public ProvinceRankProvinceAdapter() {
        super(R.layout.item_province_rank_province);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultProvinceRankProvinceModel item) {
        helper.setText(R.id.tv_item_province_rank_province, item.getProvinceName());
    }
}
