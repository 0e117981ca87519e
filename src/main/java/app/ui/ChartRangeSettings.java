/*
 * Mutable defaults: two range endpoints, upper ratio 0.8, lower ratio 0.2.
 */
package app.ui;

public class ChartRangeSettings implements zb.a_2 {

    public zb.b_2 startRange = new zb.b_2(0, -1);
    public zb.b_2 endRange = new zb.b_2(1, -1);
    public float upperRatio = 0.8f;
    public float lowerRatio = 0.2f;

}
