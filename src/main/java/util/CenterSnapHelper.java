package util;

import androidx.recyclerview.widget.v_2;

/**
 * Snaps the pager's item closest to the centre into the centre when scrolling stops, as the
 * linear snap helper does.
 */
public class CenterSnapHelper extends v_2 {
}
