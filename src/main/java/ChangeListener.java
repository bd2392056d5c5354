/**
 * Callback interface with one no-argument method; MainCanvas hands an implementation to its Scene.
 */
public interface ChangeListener {

    public void objectsChanged();

}
