/*
 * Bottom-anchored popup holding a wheel with two assessment-length choices and cancel and confirm
 * buttons. The constructor inflates the layout, wires the wheel and buttons in initView, then sets
 * gravity and turns off dismissal by outside touches. Either button dismisses the popup first and
 * then notifies the registered OnPopupWindowClick, with confirm passing the wheel's selected
 * index. With no listener set, the buttons only close the popup.
 */
package com.qx.ymjy.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.qx.ymjy.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SelectTimePopupWindow extends BasePopupWindow {
    private WheelView wheelView;
    private OnPopupWindowClick onPopupWindowClick;

    public SelectTimePopupWindow(Context context) {
        super(context);
        // initView looks up its views by id, so the content must be set before it runs.
        setContentView(onCreateContentView());
        initView();
        setPopupGravity(Gravity.BOTTOM);//底部对齐
        setOutSideDismiss(false);//外部触摸不关闭
    }

    public void setOnPopupWindowClick(OnPopupWindowClick onPopupWindowClick) {
        this.onPopupWindowClick = onPopupWindowClick;
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_select_time);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides up from one full height of the popup below its resting place over 300 ms; the
        // dismiss animation runs the same path in reverse.
        return getTranslateVerticalAnimation(1f, 0f, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 300);
    }

    /**
     * A slide by fractions of the popup's own height, from fromY to toY.
     */
    private Animation getTranslateVerticalAnimation(float fromY, float toY, int duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Button callbacks; onConfirm receives the wheel index, 0 or 1 for the two entries.
     */
    public interface OnPopupWindowClick {
        void onCancel();

        void onConfirm(int position);
    }

    /**
     * 初始化view
     */
    public void initView() {
        wheelView = (WheelView) findViewById(R.id.wheel_view);
        final List<String> times = new ArrayList<>();
        times.add("10分钟闪电评估");
        times.add("30分钟标准评估");
        wheelView.setCyclic(false);//不循环滚动
        // Index 0 selects the first entry, the ten-minute option.
        wheelView.setCurrentItem(0);//初始化时显示的数据
        wheelView.setItemsVisibleCount(3);//显示个数
        wheelView.setAdapter(new ArrayWheelAdapter<>(times));
        // The empty listener does nothing; the confirm handler reads the selection from the wheel
        // when the button is tapped.
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
            }
        });
        TextView cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onPopupWindowClick != null)
                    onPopupWindowClick.onCancel();
            }
        });
        TextView sure = (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The null check lets the popup work without a listener; getCurrentItem is read at
                // tap time.
                if (onPopupWindowClick != null)
                    onPopupWindowClick.onConfirm(wheelView.getCurrentItem());
            }
        });
    }
}
