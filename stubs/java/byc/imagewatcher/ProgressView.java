/*
 * Stand-in for ImageWatcher's progress view (byc.imagewatcher): only its progress drawable type
 * MaterialProgressDrawable, which ProgressAnimation takes as its owner.
 */
package byc.imagewatcher;

public class ProgressView {

    public static class MaterialProgressDrawable {
    }
}
