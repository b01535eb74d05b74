/*
 * A playing card with a fixed image path, group and rank, and a mutable state.
 */
package model;

public final class Card {
    public final String imagePath;
    //0 大小王, 1~4 花色
    public final int group;
    public final int rank;
    //1 翻开, 其它为背面
    public int state;

    public Card(String imagePath, int group, int rank) {
        this.imagePath = imagePath;
        this.group = group;
        this.rank = rank;
    }
}
