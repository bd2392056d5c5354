/*
 * Runs the modelling editor. startApp creates the canvas and a thread whose run() builds every
 * menu item, command pad, list and dialog, then ends the loading screen. The canvas and the
 * controls call back through the listener methods here. These keep currentObject in step with the
 * scene selection, enable menu items and route each closing control to the next step. The action
 * classes reach this state only through the static accessors, which take the midlet as a
 * parameter. The static save and load methods move scene text or a PNG image between the canvas
 * and files through the file connection API, turning argument and memory failures into
 * IOException.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Implements five interfaces so that the canvas and every control can report back to this one
 * object. getWidth and getHeight answer for ResourceProvider from the canvas size.
 */
public class Midlet extends MIDlet implements ControlListener, CommandHandler, ChangeListener, Runnable, ResourceProvider
{
    /**
     * Set once in startApp and used there only to make the canvas current.
     */
    private Display display;
    /**
     * Null until startApp runs. startApp treats a non-null value as a resume.
     */
    private MainCanvas canvas;
    private MenuGroup createMenu;
    private MenuGroup editMenu;
    private MenuGroup fileMenu;
    private MenuGroup viewMenu;
    private MenuGroup helpMenu;
    private MenuItem newItem;
    private MenuItem openItem;
    private MenuItem saveAsItem;
    private MenuItem saveImageItem;
    private MenuItem backgroundItem;
    private MenuItem fogZoneItem;
    private MenuItem exitItem;
    private MenuItem rotateViewItem;
    private MenuItem zoomItem;
    private MenuItem changeViewItem;
    private MenuItem projectionItem;
    private MenuItem cubeItem;
    private MenuItem cylinderItem;
    private MenuItem sphereItem;
    private MenuItem moveItem;
    private MenuItem deformItem;
    private MenuItem rotateItem;
    private MenuItem colorItem;
    private MenuItem descriptionItem;
    private MenuItem cloneItem;
    private MenuItem attachItem;
    private MenuItem groupItem;
    private MenuItem deleteItem;
    private MenuItem selectItem;
    private MenuItem authorsItem;
    private MenuItem tipsItem;
    /**
     * The pads differ by the mode passed in run(): 3 for view rotation, 2 for zoom and fog
     * thickness, 1 for object select and attach. The mode only picks which arrow icons ViewPad
     * paints.
     */
    private ViewPad viewRotateCommand;
    private ViewPad zoomViewCommand;
    private ViewPad zoneThicknessCommand;
    private ViewPad objectSelectCommand;
    private ViewPad objectAttachCommand;
    private MoveCommand moveObjectCommand;
    private MoveCommand rotateObjectCommand;
    private DeformCommand deformCommand;
    private ColorPickCommand colorPickCommand;
    private BackgroundColorCommand backgroundColorCommand;
    private ScrollList viewChangeCommand;
    private ScrollList projectionCommand;
    private ConfirmDialog exitConfirm;
    private ConfirmDialog noFileAccessDialog;
    private ConfirmDialog readErrorDialog;
    private ConfirmDialog badFileDialog;
    private ConfirmDialog writeErrorDialog;
    private ConfirmDialog listErrorDialog;
    private ConfirmDialog listAccessDialog;
    private ConfirmDialog newSceneDialog;
    private ConfirmDialog folderErrorDialog;
    private ConfirmDialog overwriteDialog;
    private ConfirmDialog openOrNewDialog;
    private ConfirmDialog aboutDialog;
    /**
     * Six tip dialogs built in run(), all sharing one TipAction and the same label pair.
     */
    private ConfirmDialog[] tipDialogs;
    /**
     * Starts at 0. nextTipIndex post-increments it and wrapTipIndex reduces it modulo a count
     * given by the caller.
     */
    private int tipIndex;
    /**
     * Camera taken from the canvas in run(). NewSceneAction resets it and ViewAxisAction switches
     * its projection.
     */
    private Camera renderer;
    private Scene scene;
    /**
     * Copy of scene.getSelected(), refreshed by objectsChanged. Null means nothing is selected,
     * and the clone, delete and attach paths check for it.
     */
    private SceneObject currentObject;
    /**
     * ViewAxisAction compares choices against these instances by identity, so the lists must hold
     * exactly the objects created in run().
     */
    private ListItem parallelChoice;
    private ListItem perspectiveChoice;
    private ListItem profileItem;
    private ListItem topChoice;
    private ListItem leftChoice;
    private ListItem rightChoice;
    private ListItem frontChoice;
    private ListItem bottomChoice;
    private OpenFileDialog openFileDialog;
    private SaveFileDialog saveFileDialog;
    private SaveFileDialog saveImageDialog;
    private NameDialog saveAsDialog;
    private NameDialog saveImageNameDialog;
    private NameDialog folderNameDialog;
    private NameDialog descriptionDialog;
    /**
     * The object chosen when attaching began. controlClosed joins it with currentObject when the
     * attach pad closes, then sets it back to null.
     */
    private SceneObject pendingObject;
    
    public Midlet() {
        // All UI is built later in run(), so the constructor only sets the first tip.
        this.tipIndex = 0;
    }
    
    /**
     * Called when any control closes. Whatever the control, the current object is deselected
     * first; then the control decides the next step. The early returns skip setCurrentScreen(null)
     * because another control is shown in its place. For folderNameDialog, the control stored as
     * its value is shown again.
     */
    public void controlClosed(final Control control) {
        if (this.currentObject != null) {
            this.currentObject.setSelected(false);
            this.canvas.markDirty();
        }
        // A scene file name was entered, so the folder and file picker for scenes comes next.
        if (control == this.saveAsDialog) {
            this.saveFileDialog.show();
            return;
        }
        else if (control == this.saveImageNameDialog) {
            this.saveImageDialog.show();
            return;
        }
        else if (control == this.folderNameDialog) {
            ((Control)this.folderNameDialog.getValue()).show();
            return;
        }
        else if (control == this.objectAttachCommand) {
            // An object cannot be attached to itself, so the pad reopens and another target can be
            // picked.
            if (this.pendingObject == this.currentObject) {
                this.objectAttachCommand.show();
                return;
            }
            // An existing group absorbs the pending object. The pending object leaves the top
            // level of the scene and the group is put back as the current object.
            if (this.currentObject instanceof CompositeObject) {
                final CompositeObject group = (CompositeObject)this.currentObject;
                group.add(this.pendingObject);
                this.scene.remove(this.pendingObject);
                this.scene.replaceCurrent(group);
            }
            else {
                // Two plain objects become a new group holding both. Each is removed from the
                // scene before the group is added, through chained calls on the value that remove
                // returns.
                final CompositeObject group = new CompositeObject();
                group.add(this.pendingObject);
                group.add(this.currentObject);
                this.scene.remove(this.currentObject).remove(this.pendingObject).add(group);
            }
            // Cleared so that a later attach starts fresh.
            this.pendingObject = null;
        }
        // Back to the plain canvas with no control on top.
        this.canvas.setCurrentScreen(null);
    }
    
    public void controlOpened(final Control control) {
        // The opened control stays the canvas's current screen until controlClosed clears it.
        this.canvas.setCurrentScreen(control);
    }
    
    /**
     * A quick opening of a control. For the select pad, the selected object's selection flag is
     * saved in the pad's value as a Boolean and then cleared while the pad is shown;
     * controlQuickClosed restores it.
     */
    public void controlQuickOpened(final Control control, final int value) {
        final SceneObject selected = this.scene.getSelected();
        if (selected != null && control == this.objectSelectCommand) {
            control.setValue(new Boolean(selected.isSelected()));
            selected.setSelected(false);
            this.canvas.markDirty();
        }
        // The value from the caller is passed straight on to the canvas.
        this.canvas.showDialog(control, value);
    }
    
    /**
     * Restores the flag saved by controlQuickOpened, but only for the select pad and only if a
     * value was stored. With nothing selected, the value of whatever control closed is set to
     * null.
     */
    public void controlQuickClosed(final Control control) {
        final SceneObject selected = this.scene.getSelected();
        if (selected != null) {
            if (control == this.objectSelectCommand && control.getValue() != null) {
                selected.setSelected(((Boolean)control.getValue()).booleanValue());
                this.canvas.markDirty();
            }
        }
        else {
            control.setValue(null);
        }
    }
    
    /**
     * Keys 1 (zoom), 4 (rotate view), 7 (change view), 6 (clone), 3 (delete) and * (select)
     * match the tip texts.
     */
    public void commandKeyPressed(final int keyCode) {
        // Any key not listed here is ignored. The held-key pads and the view list receive the key
        // code itself.
        switch (keyCode) {
            case Canvas.KEY_NUM1: {
                this.zoomViewCommand.keyPressed(keyCode);
                break;
            }
            case Canvas.KEY_NUM4: {
                this.viewRotateCommand.keyPressed(keyCode);
                break;
            }
            case Canvas.KEY_NUM7: {
                this.viewChangeCommand.keyPressed(keyCode);
                break;
            }
            case Canvas.KEY_NUM6: {
                // Clone and delete act on currentObject; with no selection these keys do nothing.
                if (this.currentObject != null) {
                    this.scene.add(this.currentObject.cloneObject());
                }
                break;
            }
            case Canvas.KEY_NUM3: {
                if (this.currentObject != null) {
                    this.scene.remove(this.currentObject);
                }
                break;
            }
            case Canvas.KEY_STAR: {
                // selectItem is enabled only while the scene holds at least one object (see
                // objectsChanged), so the select pad cannot open on an empty scene.
                if (this.selectItem.isEnabled()) {
                    this.objectSelectCommand.keyPressed(keyCode);
                }
                break;
            }
        }
    }
    
    /**
     * First closes the dialog tied to the released key. Then the control still on screen, if there
     * is one, receives the scene as its value.
     */
    public void commandKeyReleased(final int keyCode) {
        this.canvas.closeDialog(keyCode);
        final Control currentScreen = this.canvas.getCurrentScreen();
        if (currentScreen != null) {
            currentScreen.setValue(this.scene);
        }
    }
    
    /**
     * Only the three file dialogs are handled: a SecurityException shows listAccessDialog and an
     * IOException shows listErrorDialog. Any other exception, or one from any other control, is
     * dropped without a message.
     */
    public void controlException(final Control control, final Exception ex) {
        if (control == this.saveFileDialog || control == this.openFileDialog || control == this.saveImageDialog) {
            if (ex instanceof SecurityException) {
                this.listAccessDialog.show();
            }
            else if (ex instanceof IOException) {
                this.listErrorDialog.show();
            }
        }
    }
    
    /**
     * The unconditional flag is ignored. notifyDestroyed is called at once, and any exception from
     * it is only printed.
     */
    protected void destroyApp(final boolean unconditional) {
        try {
            this.notifyDestroyed();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    @Override
    public int getHeight() {
        // Only valid once startApp has created the canvas.
        return this.canvas.getHeight();
    }
    
    @Override
    public int getWidth() {
        return this.canvas.getWidth();
    }
    
    protected void pauseApp() {
        // The platform paused the app, so any open dialog is closed. The scene and the UI stay in
        // memory.
        this.canvas.closeActiveDialog();
    }
    
    /**
     * The UI is built on a separate thread in run(), so startApp returns at once while the canvas
     * shows its loading state. A resume after pauseApp keeps the canvas, the scene and the UI.
     */
    protected void startApp() {
        if (this.canvas != null) {
            return;
        }
        this.display = Display.getDisplay(this);
        // The midlet is passed for all three constructor parameters. The canvas is made current
        // before the worker thread starts, so its loading state is visible while run() builds the
        // UI.
        this.display.setCurrent(this.canvas = new MainCanvas(this, this, this));
        new Thread(this).start();
    }
    
    /**
     * Called when the scene's objects or selection change. It refreshes currentObject first and
     * sets every edit item from it, so the item states cannot lag behind the selection.
     */
    @Override
    public void objectsChanged() {
        this.currentObject = this.scene.getSelected();
        // An empty name gives a null label, which ViewPad then does not draw.
        if (this.currentObject != null && this.currentObject.getName().length() > 0) {
            this.objectSelectCommand.setLabel(this.currentObject.getName());
        }
        else {
            this.objectSelectCommand.setLabel(null);
        }
        final boolean selected = this.currentObject != null;
        this.attachItem.setEnabled(selected);
        // Group is offered only for a composite object and colour only for a non-composite one, so
        // at most one of the two is enabled.
        this.groupItem.setEnabled(selected && this.currentObject instanceof CompositeObject);
        this.colorItem.setEnabled(selected && !(this.currentObject instanceof CompositeObject));
        this.moveItem.setEnabled(selected);
        this.deformItem.setEnabled(selected);
        this.rotateItem.setEnabled(selected);
        this.cloneItem.setEnabled(selected);
        this.deleteItem.setEnabled(selected);
        this.descriptionItem.setEnabled(selected);
        // Select depends on the object count, not on the selection, so it stays available when
        // nothing is selected.
        this.selectItem.setEnabled(this.scene.getObjects().size() != 0);
        this.canvas.markDirty();
    }
    
    @Override
    public void run() {
        // The icons load before any ViewPad can paint them. The pixel buffer is sized to the
        // canvas before label drawing uses it.
        ArrowIcon.load();
        final int width = this.canvas.getWidth();
        PixelBuffer.initBuffer(width, this.canvas.getHeight());
        // Camera and scene are taken from the canvas, so these fields hold the same instances the
        // canvas draws.
        this.renderer = this.canvas.getCamera();
        this.scene = this.canvas.getScene();
        // Every item built with false here is one that is later switched by setEnabled. New,
        // save-as and save-image are switched by loadSceneFile and NewSceneAction; the edit items
        // are switched by objectsChanged.
        this.newItem = new MenuItem("Yangi", new NewCommand(this), false);
        this.openItem = new MenuItem("Ochish", new OpenCommand(this));
        this.saveAsItem = new MenuItem("Fayl kabi saqlash", new SaveAsCommand(this), false);
        this.saveImageItem = new MenuItem("Rasm holida saqlash", new SaveImageCommand(this), false);
        this.exitItem = new MenuItem("Chiqish", new ExitCommand(this));
        this.rotateViewItem = new MenuItem("Aylantirish", new RotateViewCommand(this));
        this.zoomItem = new MenuItem("Zum", new ZoomCommand(this));
        this.changeViewItem = new MenuItem("O'zgartirish", new ChangeViewCommand(this));
        this.projectionItem = new MenuItem("Proyeksiya tanlash", new ProjectionCommand(this));
        this.cubeItem = new MenuItem("Kub", new CubeCommand(this));
        this.cylinderItem = new MenuItem("Silindr", new CylinderCommand(this));
        this.sphereItem = new MenuItem("Sfera", new SphereCommand(this));
        this.selectItem = new MenuItem("Tanlash", new SelectCommand(this), false);
        this.attachItem = new MenuItem("Biriktirish", new AttachCommand(this), false);
        this.groupItem = new MenuItem("Guruhga ajratish", new GroupCommand(this), false);
        this.moveItem = new MenuItem("Ko'chirish", new MoveMenuCommand(this), false);
        this.colorItem = new MenuItem("Rang", new ColorCommand(this), false);
        this.deformItem = new MenuItem("Deformatsiya", new DeformMenuCommand(this), false);
        this.rotateItem = new MenuItem("Aylantirish", new RotateCommand(this), false);
        this.descriptionItem = new MenuItem("Tavsifi", new DescriptionCommand(this), false);
        this.cloneItem = new MenuItem("Klonlashtirish", new CloneCommand(this), false);
        this.deleteItem = new MenuItem("O'chirish", new DeleteCommand(this), false);
        this.backgroundItem = new MenuItem("Fon tanlash", new BackgroundCommand(this));
        this.fogZoneItem = new MenuItem("Tuman tanlash", new FogCommand(this));
        this.authorsItem = new MenuItem("Mualliflar", new AuthorsCommand(this));
        this.tipsItem = new MenuItem("Maslahat", new TipsCommand(this));
        // The width passed to the lists and file dialogs below is the canvas width read at the
        // start of run().
        this.backgroundColorCommand = new BackgroundColorCommand(this, new BackgroundColorAction(this), "Fon rangi");
        this.viewRotateCommand = new ViewPad(this, new ViewRotateAction(this), "Ko'rinishni burish", (short)3);
        this.zoomViewCommand = new ViewPad(this, new ZoomViewAction(this), "Zum bilan ko'rish", (short)2);
        // The fog pad uses mode 2 and FogDensityAction, which reacts only to axis 2.
        this.zoneThicknessCommand = new ViewPad(this, new FogDensityAction(this), "Tumanning qalinligi", (short)2);
        this.viewChangeCommand = new ScrollList(this, new ViewChangeAction(this), "Ko'rinishni o'zgartirish", width);
        this.projectionCommand = new ScrollList(this, new ViewAxisAction(this), "Proyeksiya tanlash", width);
        // Dialogs built with choiceButtons offer a choice. NewSceneAction acts only when the
        // chosen label is yesLabel.
        this.exitConfirm = new ConfirmDialog(this, new ExitAction(this), "Chiqishni xohlaysizmi?", ConfirmDialog.choiceButtons);
        this.newSceneDialog = new ConfirmDialog(this, new NewSceneAction(this), "Faylni saqlamay turib, yopishga ishonchingiz komilmi?", ConfirmDialog.choiceButtons);
        // The folder error dialog returns, through DismissDialogAction, to the control stored in
        // folderNameDialog.
        this.folderErrorDialog = new ConfirmDialog(this, new DismissDialogAction(this), "Papka yarata olmayman");
        // Dialogs built with ActionHandler.NO_OP take no further action when answered.
        this.noFileAccessDialog = new ConfirmDialog(this, ActionHandler.NO_OP, "Faylga ruxsat taqiqlangan");
        this.readErrorDialog = new ConfirmDialog(this, new ReadErrorAction(this), "Faylni o'qish mumkin emas");
        this.writeErrorDialog = new ConfirmDialog(this, ActionHandler.NO_OP, "Faylni yozish mumkin emas");
        this.badFileDialog = new ConfirmDialog(this, new BadFileAction(this), "Noto'g'ri fayl");
        this.listAccessDialog = new ConfirmDialog(this, ActionHandler.NO_OP, "Fayllar ro'yxatiga ruxsat taqiqlangan");
        this.listErrorDialog = new ConfirmDialog(this, ActionHandler.NO_OP, "Fayllar ro'yxatini o'qish mumkin emas");
        this.overwriteDialog = new ConfirmDialog(this, new OverwriteAction(this), "Fayl qayta yozilsinmi?", ConfirmDialog.choiceButtons);
        // Offers importLabel and openLabel instead of the usual choice buttons.
        this.openOrNewDialog = new ConfirmDialog(this, new OpenOrNewAction(this), "Fayl yuklansinmi yoki yangi hujjat ochilsinmi?", new Label[] { ConfirmDialog.importLabel, ConfirmDialog.openLabel });
        // The printed year is never below 2010.
        this.aboutDialog = new ConfirmDialog(this, ActionHandler.NO_OP, "Mobile 3D Studio Wax v1.77 (C) 2009-" + Math.max(2010, Calendar.getInstance().get(Calendar.YEAR)) + " Acme Labs, PNG encoder (C) 2006-2009 John Doe \nO'zbekcha lokalizatsiya: Sample Team \nTarjimon: JaneDoe \nSayt: site.example");
        // One label array and one TipAction instance serve all six tips.
        final Label[] closeLabels = { ConfirmDialog.nextLabel, ConfirmDialog.closeLabel };
        final ActionHandler nextTipAction = new TipAction(this);
        this.tipDialogs = new ConfirmDialog[] { new ConfirmDialog(this, nextTipAction, "Maslahat: 1 ni bosing va ushlab turing, ko'rishni kattalashtirish uchun YUQORI/PAST ni bosing", closeLabels), new ConfirmDialog(this, nextTipAction, "Maslahat: 4 ni bosing va ushlab turing, ko'rishni aylantirish uchun YUQORI/PAST/CHAP/O'NG ni bosing ", closeLabels), new ConfirmDialog(this, nextTipAction, "Maslahat: 7 ni bosing va ushlab turing, ko'rishni alishtirish uchun YUQORI/PAST ni bosing", closeLabels), new ConfirmDialog(this, nextTipAction, "Maslahat: * ni bosing va ushlab turing, obyekt tanlash uchun CHAP/O'NG ni bosing", closeLabels), new ConfirmDialog(this, nextTipAction, "Maslahat: Tanlangan obyektni o'chirish uchun 3 ni bosing", closeLabels), new ConfirmDialog(this, nextTipAction, "Maslahat: Tanlangan obyektni klonlash uchun 6 ni bosing", closeLabels) };
        // When the first three name dialogs close, controlClosed hands over to the matching file
        // dialog or stored control.
        this.saveAsDialog = new NameDialog(this, new SaveAsAction(this), "Fayl kabi saqlash", "Fayl nomini kiriting");
        this.saveImageNameDialog = new NameDialog(this, new SaveImageNameAction(this), "Rasm holida saqlash", "Fayl nomini kiriting");
        this.folderNameDialog = new NameDialog(this, new SaveNameAction(this), "Faylni saqlash", "Papka nomini kiriting");
        this.descriptionDialog = new NameDialog(this, new DescriptionNameAction(this), "Tavsifini o'zgartirish", "Tavsifi");
        this.profileItem = new ListItem("Profil");
        this.bottomChoice = new ListItem("Pastdan");
        this.rightChoice = new ListItem("O'ngdan");
        this.topChoice = new ListItem("Yuqoridan");
        this.leftChoice = new ListItem("Chapdan");
        this.frontChoice = new ListItem("To'g'ridan");
        this.parallelChoice = new ListItem("Yonboshidan");
        this.perspectiveChoice = new ListItem("Profil");
        // The order of the addItem calls sets the order of entries in each list. ViewAxisAction
        // picks entries by identity, not by position.
        this.viewChangeCommand.addItem(this.topChoice);
        this.viewChangeCommand.addItem(this.bottomChoice);
        this.viewChangeCommand.addItem(this.leftChoice);
        this.viewChangeCommand.addItem(this.rightChoice);
        this.viewChangeCommand.addItem(this.frontChoice);
        this.viewChangeCommand.addItem(this.profileItem);
        this.projectionCommand.addItem(this.perspectiveChoice);
        this.projectionCommand.addItem(this.parallelChoice);
        // Mode 1 is used for both the select pad and the attach pad.
        this.objectSelectCommand = new ViewPad(this, new ObjectSelectAction(this), "Obyekt tanlash", (short)1);
        this.objectAttachCommand = new ViewPad(this, new ObjectAttachAction(this), "Obyekt biriktirish", (short)1);
        this.moveObjectCommand = new MoveCommand(this, new MoveObjectAction(this), "Obyektni ko'chirish");
        this.deformCommand = new DeformCommand(this, new DeformAction(this), "Obyektni deformatsiyalash");
        this.colorPickCommand = new ColorPickCommand(this, new ColorPickAction(this), "Rang tanlash");
        this.rotateObjectCommand = new MoveCommand(this, new RotateObjectAction(this), "Obyektni aylantirish");
        // The scene save dialog is given the .wax extension and the image save dialog .png.
        this.openFileDialog = new OpenFileDialog(this, new OpenFileAction(this), "Fayl ochish", width);
        this.saveFileDialog = new SaveFileDialog(this, new SaveFileAction(this), "Faylni saqlash", width, ".wax");
        this.saveImageDialog = new SaveFileDialog(this, new SaveImageFileAction(this), "Rasm holida saqlash", width, ".png");
        // The groups are created in this order but handed to the canvas in the order create, edit,
        // view, file, help.
        this.createMenu = new MenuGroup("Yaratish", new MenuItem[] { this.cubeItem, this.cylinderItem, this.sphereItem });
        this.editMenu = new MenuGroup("Tahrirlash", new MenuItem[] { this.moveItem, this.deformItem, this.rotateItem, this.cloneItem, this.colorItem, this.descriptionItem, this.groupItem, this.attachItem, this.deleteItem, this.selectItem });
        this.fileMenu = new MenuGroup("Fayl", new MenuItem[] { this.newItem, this.openItem, this.saveAsItem, this.saveImageItem, this.backgroundItem, this.fogZoneItem, this.exitItem });
        this.viewMenu = new MenuGroup("Ko'rish", new MenuItem[] { this.zoomItem, this.rotateViewItem, this.changeViewItem, this.projectionItem });
        this.helpMenu = new MenuGroup("Yordam", new MenuItem[] { this.tipsItem, this.authorsItem });
        this.canvas.createMenu(new MenuGroup[] { this.createMenu, this.editMenu, this.viewMenu, this.fileMenu, this.helpMenu });
        // Input is initialised only after the menu exists.
        this.canvas.getInputHandler().init();
        // Loading ends in two calls, stopLoading and then finishLoading(true), with a pause of
        // about two seconds between them. An interrupt only cuts the pause short.
        this.canvas.stopLoading();
        try {
            Thread.sleep(2000L);
        }
        catch (InterruptedException ex) {}
        this.canvas.finishLoading(true);
    }
    
    /**
     * The static accessors below give the action classes access to private state; each takes the
     * midlet explicitly.
     */
    static ConfirmDialog getNewSceneDialog(final Midlet midlet) {
        return midlet.newSceneDialog;
    }
    
    static OpenFileDialog getOpenFileDialog(final Midlet midlet) {
        return midlet.openFileDialog;
    }
    
    static SaveFileDialog getSaveFileDialog(final Midlet midlet) {
        return midlet.saveFileDialog;
    }
    
    static SaveFileDialog getSaveImageDialog(final Midlet midlet) {
        return midlet.saveImageDialog;
    }
    
    static ConfirmDialog getExitConfirm(final Midlet midlet) {
        return midlet.exitConfirm;
    }
    
    static ViewPad getViewRotateCommand(final Midlet midlet) {
        return midlet.viewRotateCommand;
    }
    
    static ViewPad getZoomViewCommand(final Midlet midlet) {
        return midlet.zoomViewCommand;
    }
    
    static ScrollList getViewChangeCommand(final Midlet midlet) {
        return midlet.viewChangeCommand;
    }
    
    static ScrollList getProjectionCommand(final Midlet midlet) {
        return midlet.projectionCommand;
    }
    
    static Scene getScene(final Midlet midlet) {
        return midlet.scene;
    }
    
    static MenuItem getNewItem(final Midlet midlet) {
        return midlet.newItem;
    }
    
    static MenuItem getSaveAsItem(final Midlet midlet) {
        return midlet.saveAsItem;
    }
    
    static MenuItem getSaveImageItem(final Midlet midlet) {
        return midlet.saveImageItem;
    }
    
    static ViewPad getObjectSelectCommand(final Midlet midlet) {
        return midlet.objectSelectCommand;
    }
    
    /**
     * Returns the value just stored, so a caller can assign it and use it in one expression.
     */
    static SceneObject setPendingObject(final Midlet midlet, final SceneObject pendingObject) {
        return midlet.pendingObject = pendingObject;
    }
    
    static SceneObject getCurrentObject(final Midlet midlet) {
        return midlet.currentObject;
    }
    
    static ViewPad getObjectAttachCommand(final Midlet midlet) {
        return midlet.objectAttachCommand;
    }
    
    static MoveCommand getMoveObjectCommand(final Midlet midlet) {
        return midlet.moveObjectCommand;
    }
    
    static ColorPickCommand getColorPickCommand(final Midlet midlet) {
        return midlet.colorPickCommand;
    }
    
    static MainCanvas getCanvas(final Midlet midlet) {
        return midlet.canvas;
    }
    
    static DeformCommand getDeformCommand(final Midlet midlet) {
        return midlet.deformCommand;
    }
    
    static MoveCommand getRotateObjectCommand(final Midlet midlet) {
        return midlet.rotateObjectCommand;
    }
    
    static NameDialog getDescriptionDialog(final Midlet midlet) {
        return midlet.descriptionDialog;
    }
    
    static BackgroundColorCommand getBackgroundColorCommand(final Midlet midlet) {
        return midlet.backgroundColorCommand;
    }
    
    static ViewPad getZoneThicknessCommand(final Midlet midlet) {
        return midlet.zoneThicknessCommand;
    }
    
    static ConfirmDialog getAboutDialog(final Midlet midlet) {
        return midlet.aboutDialog;
    }
    
    static ConfirmDialog[] getTipDialogs(final Midlet midlet) {
        return midlet.tipDialogs;
    }
    
    static int getTipIndex(final Midlet midlet) {
        return midlet.tipIndex;
    }
    
    static Camera getRenderer(final Midlet midlet) {
        return midlet.renderer;
    }
    
    static ListItem getProfileItem(final Midlet midlet) {
        return midlet.profileItem;
    }
    
    static ListItem getTopChoice(final Midlet midlet) {
        return midlet.topChoice;
    }
    
    static ListItem getLeftChoice(final Midlet midlet) {
        return midlet.leftChoice;
    }
    
    static ListItem getFrontChoice(final Midlet midlet) {
        return midlet.frontChoice;
    }
    
    static ListItem getBottomChoice(final Midlet midlet) {
        return midlet.bottomChoice;
    }
    
    static ListItem getRightChoice(final Midlet midlet) {
        return midlet.rightChoice;
    }
    
    static ListItem getParallelChoice(final Midlet midlet) {
        return midlet.parallelChoice;
    }
    
    static ListItem getPerspectiveChoice(final Midlet midlet) {
        return midlet.perspectiveChoice;
    }
    
    static NameDialog getFolderNameDialog(final Midlet midlet) {
        return midlet.folderNameDialog;
    }
    
    static ConfirmDialog getOverwriteDialog(final Midlet midlet) {
        return midlet.overwriteDialog;
    }
    
    /**
     * Writes the canvas state as text into the chosen folder. Without overwrite, an existing file
     * stops the save and opens overwriteDialog with the name instead. With overwrite, the old file
     * is deleted and created again. Success is reported through saveFileDialog.onSaved().
     */
    static void saveSceneFile(final Midlet midlet, final String name, final boolean overwrite) {
        try {
            try {
                // The directory is joined to the name with no separator added, so any separator
                // must come from getDirectory.
                final FileConnection file = (FileConnection)Connector.open("file://" + midlet.saveFileDialog.getDirectory() + name);
                if (!overwrite && file.exists()) {
                    midlet.overwriteDialog.setFileName(name);
                    midlet.overwriteDialog.show();
                    file.close();
                    return;
                }
                // Deleting first keeps create() from failing on an existing file and leaves no old
                // bytes past the end of the new text.
                if (file.exists()) {
                    file.delete();
                }
                file.create();
                final OutputStream outputStream = file.openOutputStream();
                final String text = midlet.canvas.saveState().toString();
                // OutputStream.write(int) keeps only the low eight bits, so each character is
                // written as one byte. loadSceneFile reads each byte back as one char.
                for (int i = 0; i < text.length(); ++i) {
                    outputStream.write(text.charAt(i));
                }
                outputStream.close();
                file.close();
                midlet.saveFileDialog.onSaved();
            }
            catch (IllegalArgumentException ex) {
                // An IllegalArgumentException from this block, such as one for a malformed file
                // URL, is reported as IOException.
                throw new IOException();
            }
            catch (OutOfMemoryError outOfMemoryError) {
                // Running out of memory while building or writing the text is also reported as
                // IOException, after the error is printed.
                outOfMemoryError.printStackTrace();
                throw new IOException();
            }
        }
        catch (Throwable t) {
            // Rethrown unchanged through sneakyThrow, so IOException and SecurityException reach
            // the caller even though this method declares neither.
            throw sneakyThrow(t);
        }
    }
    
    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        // The cast to T is unchecked and erased, so the original throwable itself is thrown. The
        // RuntimeException return type only lets callers write a throw statement.
        throw (T)t;
    }
    
    /**
     * Follows the same steps as saveSceneFile, including the overwrite check and the error
     * mapping, but writes the canvas render buffer as a PNG file.
     */
    static void saveImageFile(final Midlet midlet, final String name, final boolean overwrite) {
        try {
            try {
                final FileConnection file = (FileConnection)Connector.open("file://" + midlet.saveImageDialog.getDirectory() + name);
                if (!overwrite && file.exists()) {
                    midlet.overwriteDialog.setFileName(name);
                    midlet.overwriteDialog.show();
                    file.close();
                    return;
                }
                if (file.exists()) {
                    file.delete();
                }
                file.create();
                final OutputStream outputStream = file.openOutputStream();
                final Image renderBuffer = midlet.canvas.getRenderBuffer();
                final int width = renderBuffer.getWidth();
                final int height = renderBuffer.getHeight();
                // The four byte planes and the int array cost eight bytes per pixel. A 240x320
                // buffer has 76800 pixels and needs 614400 bytes; if that fails, the
                // OutOfMemoryError branch below turns it into IOException.
                final byte[] red = new byte[width * height];
                final byte[] green = new byte[red.length];
                final byte[] blue = new byte[red.length];
                final byte[] alpha = new byte[red.length];
                final int[] pixels = new int[red.length];
                renderBuffer.getRGB(pixels, 0, width, 0, 0, width, height);
                // Each int pixel is 0xAARRGGBB, and the byte casts keep the low eight bits, so
                // 0x00336699 gives red 0x33, green 0x66 and blue 0x99. Alpha is always -1, that is
                // 0xFF, so every pixel is written opaque whatever getRGB returned.
                for (int i = 0; i < pixels.length; ++i) {
                    alpha[i] = -1;
                    blue[i] = (byte)pixels[i];
                    green[i] = (byte)(pixels[i] >> 8);
                    red[i] = (byte)(pixels[i] >> 16);
                }
                // The planes are passed in the order alpha, red, green, blue, each holding width
                // times height entries.
                PngEncoder.encode(outputStream, width, height, alpha, red, green, blue);
                outputStream.close();
                file.close();
                midlet.saveImageDialog.onSaved();
            }
            catch (IllegalArgumentException ex) {
                throw new IOException();
            }
            catch (OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
                throw new IOException();
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    static ConfirmDialog getWriteErrorDialog(final Midlet midlet) {
        return midlet.writeErrorDialog;
    }
    
    static ConfirmDialog getNoFileAccessDialog(final Midlet midlet) {
        return midlet.noFileAccessDialog;
    }
    
    static ConfirmDialog getOpenOrNewDialog(final Midlet midlet) {
        return midlet.openOrNewDialog;
    }
    
    /**
     * Reads a scene file byte by byte into text and parses it. With replace, the scene is cleared
     * first, and replace is also passed to loadState. Success is reported through
     * openFileDialog.onOpened().
     */
    static void loadSceneFile(final Midlet midlet, final String name, final boolean replace) {
        try {
            try {
                final FileConnection file = (FileConnection)Connector.open("file://" + midlet.openFileDialog.getDirectory() + name);
                final StringBuffer sb = new StringBuffer();
                final InputStream inputStream = file.openInputStream();
                int read;
                while ((read = inputStream.read()) != -1) {
                    sb.append((char)read);
                }
                inputStream.close();
                file.close();
                // Parsing happens before clear(), so if parse throws, the current scene is left as
                // it was.
                final SceneParser parser = SceneParser.parse(sb.toString());
                if (replace) {
                    midlet.scene.clear();
                }
                midlet.canvas.loadState(parser, replace);
                // A loaded scene enables new, save-as and save-image, the same items that
                // NewSceneAction disables.
                midlet.newItem.setEnabled(true);
                midlet.saveAsItem.setEnabled(true);
                midlet.saveImageItem.setEnabled(true);
                midlet.openFileDialog.onOpened();
            }
            catch (IllegalArgumentException ex) {
                // As in the save methods, an IllegalArgumentException is reported as IOException
                // and then rethrown through sneakyThrow.
                throw new IOException();
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    static ConfirmDialog getReadErrorDialog(final Midlet midlet) {
        return midlet.readErrorDialog;
    }
    
    static ConfirmDialog getBadFileDialog(final Midlet midlet) {
        return midlet.badFileDialog;
    }
    
    /**
     * Returns the index from before the increment: for example, 2 is returned and 3 is stored.
     */
    static int nextTipIndex(final Midlet midlet) {
        return midlet.tipIndex++;
    }
    
    /**
     * Stores and returns tipIndex % n. For example, tipIndex 6 with n 6 gives 0. An n of zero
     * throws ArithmeticException.
     */
    static int wrapTipIndex(final Midlet midlet, final int n) {
        return midlet.tipIndex %= n;
    }
    
    static NameDialog getSaveAsDialog(final Midlet midlet) {
        return midlet.saveAsDialog;
    }
    
    static NameDialog getSaveImageNameDialog(final Midlet midlet) {
        return midlet.saveImageNameDialog;
    }
    
    static ConfirmDialog getFolderErrorDialog(final Midlet midlet) {
        return midlet.folderErrorDialog;
    }
}
