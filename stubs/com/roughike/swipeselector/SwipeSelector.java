// Replacement for the SwipeSelector library (not served): a view showing the selected item's title
// and description, with buttons that move to the previous and the next item.
package com.roughike.swipeselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeSelector extends LinearLayout {

    private final TextView title;
    private final TextView description;
    private SwipeItem[] items = new SwipeItem[0];
    private int selected;

    public SwipeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        Button previous = new Button(context);
        previous.setText("<");
        previous.setOnClickListener(v -> select(selected - 1));
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(v -> select(selected + 1));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        title = new TextView(context);
        title.setTextSize(18);
        description = new TextView(context);
        texts.addView(title);
        texts.addView(description);
        addView(previous);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(next);
    }

    public void setItems(SwipeItem... items) {
        this.items = items;
        select(0);
    }

    public SwipeItem getSelectedItem() {
        return items[selected];
    }

    private void select(int index) {
        if (index < 0 || index >= items.length) return;
        selected = index;
        title.setText(items[index].title);
        description.setText(items[index].description);
    }
}
