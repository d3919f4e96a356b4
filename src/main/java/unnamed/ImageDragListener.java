package unnamed;

// Drag moves the touched image, two fingers scale it: the same gestures as the zoom and pan of a layout
public class ImageDragListener extends ZoomPanTouchListener {
}
