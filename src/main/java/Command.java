/**
 * What a menu item runs.
 */
public abstract class Command {

    /**
     * Takes no arguments, so each command keeps what it needs itself.
     */
    public abstract void execute();

}
