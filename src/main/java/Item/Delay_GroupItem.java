/*
 * Inflates one delay-group row into this vertical LinearLayout and exposes its child views as
 * public fields, so the screen that builds the rows can set the texts, the bar and the buttons
 * directly. The inflate must run before any lookup, because every findViewById searches only the
 * views it has just attached under this row.
 */
package Item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dsp.hy.R;

import tool.HorizontalProgressSeekBar;

/**
 * One row of the delay group page: a channel's type, its delay in three units with a bar and
 * -/+ steps, and its delay group buttons (1..6, then one that unlinks).
 */
public class Delay_GroupItem extends LinearLayout {
    public Button btn_output;
    public TextView txt_type_name;
    public TextView txt_cm;
    public TextView txt_ms;
    public TextView txt_inch;
    public HorizontalProgressSeekBar horizontalProgressSeekBar;
    public Button btn_sub;
    public Button btn_inc;
    public LinearLayout rlyout_link_group;
    /**
     * Seven slots filled by position from the link group layout: indexes 0..5 are groups 1..6 and
     * index 6 is the unlink button.
     */
    public Button[] btn_delay_group = new Button[7];

    public Delay_GroupItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With attachToRoot set to true, the layout's views become children of this row, so the
        // lookups below can find them on this view.
        LayoutInflater.from(context).inflate(R.layout.item_delay_group, this, true);
        btn_output = findViewById(R.id.id_b_output);
        txt_type_name = findViewById(R.id.id_txt_type_name);
        txt_cm = findViewById(R.id.id_txt_cm);
        txt_ms = findViewById(R.id.id_txt_ms);
        txt_inch = findViewById(R.id.id_txt_inch);
        horizontalProgressSeekBar = findViewById(R.id.id_sb_delay);
        btn_sub = findViewById(R.id.id_b_sub);
        btn_inc = findViewById(R.id.id_b_inc);
        rlyout_link_group = findViewById(R.id.id_ly_link_group);
        // The first seven children are taken in layout order. The layout must hold at least seven,
        // and each must be a Button. Otherwise the cast fails, or a slot is left null because
        // getChildAt returned null.
        for (int i = 0; i < btn_delay_group.length; i++) {
            btn_delay_group[i] = (Button) rlyout_link_group.getChildAt(i);
        }
    }
}
