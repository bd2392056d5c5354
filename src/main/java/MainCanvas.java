/*
 * Full-screen canvas that draws a 3D Scene through a Camera with Graphics3D, then lays the
 * SoftMenu bar and either an open dialog or the current screen over it. paint renders the 3D view
 * into renderBuffer only while dirty is set, composes everything in screenBuffer and copies that
 * to the display. Key presses go to the open dialog first, then the current screen, then the menu
 * or the CommandHandler. createMenu has to run before a screen, dialog or finished frame is shown,
 * since those paths use softMenu, and finishLoading turns on key handling and the 3D view.
 * saveState and loadState move the scene to and from a SceneParser tree.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Graphics3D;

public final class MainCanvas extends Canvas implements ScreenListener, KeyHandler {
    private Image screenBuffer;
    private Background background;

    private Graphics3D graphics3D;
    private Camera camera;
    private Scene scene;
    private SoftMenu softMenu;

    private Image renderBuffer;
    private Graphics renderGraphics;

    /**
     * Set when the 3D view has to be rendered again; paint clears it after drawing into
     * renderBuffer, so frames in between reuse the cached image.
     */
    private boolean dirty;

    private Control activeDialog;
    /**
     * Token of the open dialog, or Integer.MAX_VALUE when none is open; showDialog and closeDialog
     * both test against this value.
     */
    private int dialogToken;
    private Control currentScreen;

    private CommandHandler commandListener;
    private ResourceProvider resourceProvider;
    private InputController inputHandler;

    /**
     * loading shows the loading text on the start screen; ready gates key handling and switches
     * paint from the start screen to the 3D view.
     */
    private boolean loading;
    private boolean ready;
    private Image logo;

    private RgbColor backgroundColor;
    private int width;
    private int height;

    private KeyRepeater keyRepeat;

    public MainCanvas(CommandHandler listener, ResourceProvider resourceProvider, ChangeListener changeListener) {
        this.background = new Background();
        this.dirty = true;
        this.dialogToken = Integer.MAX_VALUE;
        this.loading = true;
        this.ready = false;
        this.backgroundColor = new RgbColor(this, 255, 255, 255);
        this.backgroundColor.apply();

        try {
            InputStream logoStream = getClass().getResourceAsStream("/logo.png");
            this.logo = Image.createImage(logoStream);
            logoStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.keyRepeat = new KeyRepeater(this);

        this.commandListener = listener;
        this.resourceProvider = resourceProvider;
        this.inputHandler = new InputController(this);
        this.scene = new Scene(changeListener);
        // Full-screen mode is set before width and height are read, so the camera and both image
        // buffers get the full-screen size.
        setFullScreenMode(true);

        this.width = getWidth();
        this.height = getHeight();
        this.camera = new Camera(width, height);
        this.camera.reset();

        this.graphics3D = Graphics3D.getInstance();
        // Pushes the initial white into the scene fog and into the Background that clears each 3D
        // frame.
        setBackgroundColor(backgroundColor);

        this.renderBuffer = Image.createImage(width, height);
        this.renderGraphics = renderBuffer.getGraphics();
        this.screenBuffer = Image.createImage(width, height);
    }

    public final void setBackgroundColor(RgbColor backgroundColor) {
        // The same packed RGB value goes to both the fog and the clear colour, keeping the two
        // equal.
        int rgb = backgroundColor.toInt();
        scene.getFog().setColor(rgb);
        background.setColor(rgb);
    }

    public final void refreshScreens() {
        // Only the overlays are marked for repaint; dirty is left unchanged, so the 3D view keeps
        // its cached image.
        if (activeDialog != null) {
            activeDialog.markDirty();
        }

        if (currentScreen != null) {
            currentScreen.markDirty();
        }
        repaint();
    }

    public final void closeActiveDialog() {
        closeDialog(dialogToken);
    }

    public final void closeDialog(int token) {
        // A stale token, or a call with no dialog open, is ignored. Closing resets the token so
        // showDialog accepts the next dialog, and the bar goes back to the current screen's title
        // or to the menu.
        if (token == dialogToken && activeDialog != null) {
            activeDialog.hide();
            activeDialog = null;
            dialogToken = Integer.MAX_VALUE;

            if (currentScreen != null) {
                softMenu.setMessage(currentScreen.getTitle());
            } else {
                softMenu.clearMessage();
            }
        }
    }

    public final InputController getInputHandler() {
        return inputHandler;
    }

    public final RgbColor getBackgroundColor() {
        return backgroundColor;
    }

    public final Control getCurrentScreen() {
        return currentScreen;
    }

    public final Camera getCamera() {
        return camera;
    }

    public final Scene getScene() {
        return scene;
    }

    public final Image getRenderBuffer() {
        return renderBuffer;
    }

    public final void stopLoading() {
        loading = false;
    }

    public final void keyPressed(int keyCode) {
        // Keys are ignored until finishLoading has set ready.
        if (!ready) {
            return;
        }

        // Captured before any handler runs, so a handler that opens or closes a dialog does not
        // change the flag passed for this key.
        boolean hasDialog = (activeDialog != null);

        try {
            // Every case tests the mapped code, while keyRepeat is started with the raw keyCode.
            int key = KeyMapper.getInstance().map(keyCode);
            switch (key) {
                // While a dialog is open, -7 is not handled here; otherwise the current screen
                // gets it, or with no screen it collapses the menu.
                case -7:
                    if (activeDialog == null) {
                        if (currentScreen != null) {
                            currentScreen.handleKey(key, hasDialog);

                        } else {
                            softMenu.setExpanded(false);
                        }
                    }
                    break;

                // With no dialog and no screen, the first press expands the menu and the next one
                // activates its selected item.
                case -6:
                case -5:
                    if (activeDialog == null) {
                        if (currentScreen != null) {
                            currentScreen.handleKey(key, hasDialog);

                        } else {
                            if (softMenu.isExpanded()) {
                                softMenu.activateItem();
                            } else {
                                softMenu.setExpanded(true);
                            }
                        }
                    }
                    break;

                // After a dialog or screen takes the key, dirty is set so the next paint renders
                // the 3D view again; with neither, -3 moves to the previous menu group.
                case -3:
                    keyRepeat.start(keyCode);
                    if (activeDialog != null) {
                        activeDialog.handleKey(key, hasDialog);
                        dirty = true;
                    } else if (currentScreen != null) {
                        currentScreen.handleKey(key, hasDialog);
                        dirty = true;
                    } else {
                        softMenu.previousMenu();
                    }
                    break;

                case -4:
                    keyRepeat.start(keyCode);
                    if (activeDialog != null) {
                        activeDialog.handleKey(key, hasDialog);
                        dirty = true;
                    } else if (currentScreen != null) {
                        currentScreen.handleKey(key, hasDialog);
                        dirty = true;
                    } else {
                        softMenu.nextMenu();
                    }
                    break;

                // With no dialog or screen, -1 and -2 step through menu items only while the menu
                // is expanded.
                case -1:
                    keyRepeat.start(keyCode);
                    if (activeDialog != null) {
                        activeDialog.handleKey(key, hasDialog);
                        dirty = true;
                    } else if (currentScreen != null) {
                        currentScreen.handleKey(key, hasDialog);
                        dirty = true;
                    } else {
                        if (softMenu.isExpanded()) {
                            softMenu.previousItem();
                        }
                    }
                    break;

                case -2:
                    keyRepeat.start(keyCode);
                    if (activeDialog != null) {
                        activeDialog.handleKey(key, hasDialog);
                        dirty = true;
                    } else if (currentScreen != null) {
                        currentScreen.handleKey(key, hasDialog);
                        dirty = true;
                    } else {
                        if (softMenu.isExpanded()) {
                            softMenu.nextItem();
                        }
                    }
                    break;

                // -8 goes only to the current screen, with hasDialog passed as false even when a
                // dialog is open.
                case -8:
                    keyRepeat.start(keyCode);
                    if (currentScreen != null) {
                        currentScreen.handleKey(key, false);
                    }
                    break;

                case KEY_NUM7:
                case KEY_NUM8:
                case KEY_NUM9:
                case KEY_NUM4:
                case KEY_NUM5:
                case KEY_NUM6:
                case KEY_NUM1:
                case KEY_NUM2:
                case KEY_NUM3:
                case KEY_NUM0:
                case KEY_STAR:
                case KEY_POUND:
                    // Number keys go to the current screen only if it takes them
                    if (currentScreen != null && currentScreen.blocksInput()) {
                        keyRepeat.start(keyCode);
                        currentScreen.handleKey(key, false);
                    } else {
                        // Number keys not taken by the screen go to the CommandHandler, which gets
                        // the matching commandKeyReleased from keyReleased.
                        commandListener.commandKeyPressed(key);
                    }
                    break;
            }
            repaint();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected final void keyReleased(int keyCode) {
        if (!ready) {
            return;
        }

        // Releases of the repeating keys stop keyRepeat; number-key releases always reach the
        // CommandHandler, even when the press went to the current screen.
        int key = KeyMapper.getInstance().map(keyCode);
        switch (key) {
            case -8:
            case -4:
            case -3:
            case -2:
            case -1:
                keyRepeat.stop();
                break;

            case KEY_POUND:
            case KEY_STAR:
            case KEY_NUM0:
            case KEY_NUM1:
            case KEY_NUM2:
            case KEY_NUM3:
            case KEY_NUM4:
            case KEY_NUM5:
            case KEY_NUM6:
            case KEY_NUM7:
            case KEY_NUM8:
            case KEY_NUM9:
                commandListener.commandKeyReleased(key);
                keyRepeat.stop();
                break;
        }
        repaint();
    }

    /**
     * backColor is always read, but fog and camera are read only on reset. With no viewport the
     * camera type is set to FRONT. Objects are added in either case, null loads are skipped, and
     * the scene updates once at the end.
     */
    public final void loadState(SceneParser parser, boolean reset) {
        SettingsNode root = parser.getRoot();
        backgroundColor.parse(root.getAttribute("backColor"));

        Vector views = root.getChildren("viewport");
        Vector objects = root.getChildren("object");

        if (reset) {
            scene.loadFog(root.getAttribute("fog"));
            if (views.size() == 0) {
                camera.setType(Camera.FRONT);
            } else {
                // Only the first viewport node is read; any further ones are ignored.
                camera.load((SettingsNode) views.firstElement());
            }
        }

        // Each object node goes through SceneObject.load and is appended to the objects the scene
        // already holds; nothing here removes earlier ones.
        for (int i = 0; i < objects.size(); i++) {
            SettingsNode object = (SettingsNode) objects.elementAt(i);
            SceneObject newObject = SceneObject.load(object);
            if (newObject != null) {
                scene.addObject(newObject);
            }
        }
        scene.update();
    }

    protected final void paint(Graphics g) {
        // Size is read again on every paint, while renderBuffer and screenBuffer keep the size
        // taken in the constructor.
        width = getWidth();
        height = getHeight();

        Graphics bufferGraphics = screenBuffer.getGraphics();
        bufferGraphics.setClip(0, 0, width, height);
        bufferGraphics.setFont(Fonts.font);

        // Before ready, the screen shows white with the logo centred, and shows the loading text
        // while loading is set.
        if (!ready) {
            bufferGraphics.setColor(0xffffff);
            bufferGraphics.fillRect(0, 0, width, height);
            if (logo != null) {
                bufferGraphics.drawImage(logo, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
            }

            if (loading) {
                bufferGraphics.setColor(0);
                bufferGraphics.drawString("Yuklanmoqda...", width / 2, height - Fonts.font.getHeight(),
                        Graphics.TOP | Graphics.HCENTER);
            }

        } else {
            if (dirty) {
                // bindTarget and releaseTarget bracket the pass: clear to the background, apply
                // the camera, then draw the scene into renderBuffer.
                graphics3D.bindTarget(renderGraphics);
                graphics3D.clear(background);
                camera.render(graphics3D);
                scene.render(graphics3D);
                graphics3D.releaseTarget();
                dirty = false;
            }

            bufferGraphics.drawImage(renderBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
            // The arrow flag is true when no dialog is open and either the menu is expanded or a
            // screen is shown, since && binds tighter than ||.
            softMenu.draw(screenBuffer, bufferGraphics,
                    softMenu.isExpanded() && activeDialog == null || activeDialog == null && currentScreen != null);

            // An open dialog is painted instead of the current screen, with overlap true; the
            // screen gets false.
            if (activeDialog != null) {
                activeDialog.paint(bufferGraphics, true, width, height);

            } else if (currentScreen != null) {
                currentScreen.paint(bufferGraphics, false, width, height);
            }
        }
        g.drawImage(screenBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    public final void markDirty() {
        dirty = true;
    }

    public final void setCurrentScreen(Control screen) {
        if (screen == null) {
            // A null screen clears the bar message so the menu shows again; otherwise the bar
            // shows the screen's title, replacing any open dialog's title.
            softMenu.clearMessage();
        } else {
            softMenu.setMessage(screen.getTitle());
        }
        currentScreen = screen;
    }

    public final void finishLoading(boolean startImmediately) {
        ready = true;
        // The logo is released here because paint draws it only before ready is set.
        logo = null;
        repaint();
    }

    public final void createMenu(MenuGroup[] menu) {
        // A new SoftMenu starts on the first group with nothing selected and no message, so
        // calling this again resets that state.
        softMenu = new SoftMenu(this, resourceProvider, menu);
    }

    public final void showDialog(Control dialog, int token) {
        // A dialog is accepted only when none is open; a second call while one is showing is
        // dropped, and the bar takes the accepted dialog's title.
        if (dialogToken == Integer.MAX_VALUE) {
            activeDialog = dialog;
            dialogToken = token;
            softMenu.setMessage(activeDialog.getTitle());
        }
    }

    public final SceneParser saveState() {
        // Writes what loadState reads back: backColor, the fog density as a float string, the
        // camera's settings node, then one node per scene object in scene order.
        SceneParser parser = new SceneParser();
        SettingsNode root = parser.getRoot();
        root.setAttribute("backColor", backgroundColor.toString());
        root.setAttribute("fog", Float.toString(scene.getFog().getDensity()));
        root.addChild(camera.getSettings());

        Vector objects = scene.getObjects();
        for (int i = 0; i < objects.size(); i++) {
            SceneObject object = (SceneObject) objects.elementAt(i);
            root.addChild(object.getSettings());
        }
        return parser;
    }
}
