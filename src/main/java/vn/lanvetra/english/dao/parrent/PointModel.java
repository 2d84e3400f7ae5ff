/*
 * Pairs an int point value, which starts at 0, with a long date value.
 */
package vn.lanvetra.english.dao.parrent;

public class PointModel {
    public int point = 0;
    public long date;

    public PointModel(){

    }

    public PointModel(long _date, int _point) {
        this.date = _date;
        this.point = _point;
    }
}
