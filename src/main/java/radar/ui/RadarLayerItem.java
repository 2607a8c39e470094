package radar.ui;

/**
 * One map layer as a radar page reports it: its position among the page's layer buttons, its
 * caption, its key (e.g. "wind") and its thumbnail address. The pages read the position as index
 * or order and the key as layer, type or key.
 */
public final class RadarLayerItem {
    public final int index;
    public final int order;
    public final String title;
    public final String layer;
    public final String type;
    public final String key;
    public final String imgUrl;

    public RadarLayerItem(int index, String title, String layer, String imgUrl) {
        this.index = index;
        this.order = index;
        this.title = title;
        this.layer = layer;
        this.type = layer;
        this.key = layer;
        this.imgUrl = imgUrl;
    }
}
