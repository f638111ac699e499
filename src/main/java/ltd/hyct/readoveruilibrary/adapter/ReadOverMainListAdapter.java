/*
 * Fills a list with one cell per task, labelled "题目" plus a number counted from 1, and styles each
 * cell as selected or unselected from a parallel list of flags. Both lists are kept by reference,
 * so callers change them and then refresh the adapter.
 */
package ltd.hyct.readoveruilibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ltd.hyct.common.model.result.ResultCheckProblemTaskListModel;
import ltd.hyct.readoveruilibrary.R;

public class ReadOverMainListAdapter extends BaseAdapter {
    private Context context;
    /**
     * taskSelectList must hold at least as many flags as taskList has tasks, because getView looks
     * up a flag for every position getCount reports.
     */
    public ReadOverMainListAdapter(Context context, ArrayList<ResultCheckProblemTaskListModel> taskList, ArrayList<Boolean> taskSelectList) {
        this.context=context;
        this.taskList=taskList;
        this.taskSelectList=taskSelectList;
    }
    private ArrayList<ResultCheckProblemTaskListModel> taskList;
    private ArrayList<Boolean> taskSelectList;

    @Override
    public int getCount() {
        return taskList.size();
    }

    @Override
    public Object getItem(int position) {
        return taskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches the TextView only for new rows; recycled rows reuse the ViewHolder
        // stored in the view's tag.
        if(convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.item_activity_read_over_main_question_list,null);
            holder=new ViewHolder();
            holder.tv_item_activity_read_over_question_list=(TextView)convertView.findViewById(R.id.tv_item_activity_read_over_question_list);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        // Shows a 1-based number, so position 0 displays as "题目1" and position 4 as "题目5".
        holder.tv_item_activity_read_over_question_list.setText("题目"+(position+1));
        if(taskSelectList.get(position)){
            holder.tv_item_activity_read_over_question_list.setBackgroundResource(R.drawable.bg_item_read_over_main_tak_list_selected);
            // The selected and unselected text colours differ only in their leading alpha byte.
            holder.tv_item_activity_read_over_question_list.setTextColor(Color.parseColor("#ff330228"));
        }else{
            holder.tv_item_activity_read_over_question_list.setBackgroundResource(R.drawable.bg_item_read_over_main_tak_list_unselect);
            holder.tv_item_activity_read_over_question_list.setTextColor(Color.parseColor("#cc330228"));
        }
        return convertView;
    }
    static class ViewHolder{
        TextView tv_item_activity_read_over_question_list;
    }
}
