/*
 * Lists the answer options of a parent questionnaire and marks the selected ones. For a selected
 * option titled 其它 it shows a text box. Typing in that box is written straight back into the
 * option's value field by a watcher that finds the item through the box's tag.
 */
package com.qx.ymjy.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qx.ymjy.R;
import com.qx.ymjy.bean.ParentQuestionBean;

public class ParentQuestionAdapter extends BaseQuickAdapter<ParentQuestionBean.DataBean.ContentArrayBean, BaseViewHolder> {

    public ParentQuestionAdapter() {
        super(R.layout.item_parent_question_other);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParentQuestionBean.DataBean.ContentArrayBean item) {
        final RelativeLayout layout = (RelativeLayout) helper.getView(R.id.ll_question_item);
        helper.setText(R.id.tv_answer, item.getTitle());
        layout.setSelected(item.isCheck());

        EditText editText = helper.getView(R.id.et_other);
        // The box is hidden first because row views are reused; only a selected 其它 row turns it
        // back on.
        editText.setVisibility(View.GONE);
        if (item.getTitle().equals("其它") && layout.isSelected()) {
            // The tag is set before setText because any watcher already on this reused box reads
            // the tag. That way the restored text goes into the current item.
            editText.setTag(item);
            editText.setVisibility(View.VISIBLE);
            editText.setText(item.getValue());
            editText.addTextChangedListener(new TextSwitcher(editText));
        }


    }

    /**
     * Copies each text change into the item held in the edit text's tag; the before and after
     * callbacks do nothing.
     */
    static class TextSwitcher implements TextWatcher {
        private EditText editText;

        public TextSwitcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            ((ParentQuestionBean.DataBean.ContentArrayBean) editText.getTag()).setValue(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    }
}
