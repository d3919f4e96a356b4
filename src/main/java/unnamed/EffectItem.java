/*
 * Holds two drawable resource ids for one effect entry: the thumbnail EffectAdapter shows and an
 * overlay id kept beside it.
 */
package unnamed;

public class EffectItem {
    public int thumbnailResId;
    public int overlayResId;

    public EffectItem(int thumbnailResId, int overlayResId) {
        this.thumbnailResId = thumbnailResId;
        this.overlayResId = overlayResId;
    }

    public int getThumbnailResId() {
        return thumbnailResId;
    }

    public int getOverlayResId() {
        return overlayResId;
    }
}
