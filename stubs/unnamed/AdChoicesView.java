package unnamed;

/** Stand-in for the AdChoices view: holds its image. */
public class AdChoicesView {
    private final ImageHolder holder;

    public AdChoicesView(ImageHolder holder) {
        this.holder = holder;
    }

    public ImageHolder getHolder() {
        return this.holder;
    }
}
