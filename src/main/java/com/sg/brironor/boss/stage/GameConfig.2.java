/*
 * Builds this screen's modal overlays: a "more" popup with horizontally laid-out pages, a
 * help/about panel, a text-input prompt, and a scrollable list of PK records. Each builder first
 * adds an 848x480 tinted ShapeGroup to a SceneManager layer as a mask. It then builds a Group of
 * image, button and label actors and slides that Group to (0,0) over 0.3 seconds with pow3Out
 * easing. Clicks and drags go to listener classes that get this screen plus the actors they must
 * toggle, move or remove. The static atlases, fonts and backgroundColor must be set before any
 * builder runs, because every region lookup and style reads them.
 */
package com.sg.brironor.boss.stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.brironor.GameMain;
import com.sg.belnerel.ButtonActor;
import com.sg.belnerel.ImageActor;
import com.sg.brironor.boss.NumberActor;
import com.sg.brironor.boss.data.GameData;
import com.sg.a.a.reward.BaseScreen;
import com.sg.a.a.reward.ClearableGroup;
import com.sg.a.a.reward.Layer;
import com.sg.a.a.reward.SceneManager;
import com.sg.brironor.engine.reward.Screen;
import com.sg.brironor.engine.reward.ScrollGroup;
import com.sg.ui.widget.ShapeGroup;
import com.sg.ui.particle.ParticleActor;
import com.sg.ui.particle.ParticlePool;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class GameConfig extends BaseScreen {

  public static ClearableGroup overlay;
  public static ParticleActor audioManager;
  public static TextureAtlas uiAtlas;
  
  public static BitmapFont font;
  public static BitmapFont smallFont;
  public static TextureAtlas cardAtlas;
  public static TextureAtlas buttonAtlas;
  
  public static Color backgroundColor;
  /**
   * Both arrays are created with a fixed length of 7 and are shared through static access rather
   * than per instance.
   */
  public static String[] labelTexts = new String[7];
  public static int[] values = new int[7];
  BitmapFont boldFont;
  TextureAtlas dialogAtlas;

  boolean active;
  TextureAtlas bigMapAtlas;
  TextureAtlas atlasD;
  ParticlePool bossAppearEffect;
  ParticlePool helpButton2;
  ParticlePool backButton2;
  ParticlePool exitButton;
  int countdown;
  private ParticleActor lockFour;
  private ParticleActor activePanel;
  protected TextureAtlas atlas2;
  boolean busy;
  
  ParticleActor challengeEffect;
  ParticleActor confirmButton;
  ClearableGroup dialogLayer;
  ParticleActor pendingAction;
  ParticleActor pendingResult;
  Group pkLayer;
  boolean aboutOpened;
  
  
  /**
   * Picks the card region from GameData's badge index plus one, so index 0 looks up "a1" and index
   * 2 looks up "a3", and places it at x 424, y 180 in the target group.
   */
  private static void addBorder(Group target) {
    target.addActor(

    new ImageActor(
            cardAtlas.findRegion("a" + (GameData.getBadgeIndex() + 1)), 424.0F,
            180.0F, 4));

  }

  /**
   * Both branches end at (0,0). animate only chooses the start point: -480 is one screen height
   * below, and 480 is one screen height above.
   */
  private void setPopupVisible(boolean animate) {

    // The stage read here is stored in a local and not used later in this method.
    if (Settings.checkStage) {
      Screen screen1 = GameMain.currentStage;
    }

    Group page1 = new Group();

    Group page2 = new Group();

    ShapeGroup rect1 = new ShapeGroup();

    rect1.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
    rect1.setColor(backgroundColor);
    // The mask goes straight onto the top layer rather than into page2, so it stays in place while
    // the content slides in. It is handed to PopupCloseListener so both can be taken down
    // together.
    SceneManager.addToLayer(Layer.top, rect1);

    ImageActor bg = new ImageActor(atlasD.findRegion("028"),
            424.0F, 240.0F, 4);

    // With altMorePage the second laid-out page uses region "35" in place of "34".
    String frameKey = Settings.altMorePage ? "35" : "34";
    ImageActor frame = new ImageActor(atlasD.findRegion("31"),
            424.0F, 240.0F,
            4, true);
    
    // Pages are laid out one screen width (848) apart from frame's x. If frame sits at x, the
    // pages sit at x+848, x+1696 and x+2544, and scrolling page1 sideways brings each one into
    // view.
    ImageActor selectGroup = new ImageActor(atlasD.findRegion("33"),
            frame.getX() + 848.0F, frame.getY(),
            4, true);
    
    ImageActor selectGroupB=new ImageActor(atlasD.findRegion(frameKey),
            frame.getX()+1696.0F, frame.getY(),
            4,true);
    new ImageActor(atlasD.findRegion("35"),
            frame.getX()+2544.0F, frame.getY(),
            4,true);
    
    ImageActor leftGroup=new ImageActor(atlasD.findRegion("027"),
            395.0F, 400.0F, 4, true);
    ImageActor leftTitle=new ImageActor(atlasD.findRegion("026"),
            395.0F, 400.0F, 4, true);
    ImageActor fuhuaB=new ImageActor(atlasD.findRegion("026"),
            415.0F, 400.0F, 4, true);
    ImageActor shine=new ImageActor(atlasD.findRegion("026"),
            435.0F, 400.0F, 4, true);
    new ImageActor(atlasD.findRegion("026"),
            455.0F, 400.0F, 4, true);
    
    ButtonActor checkButton = new ButtonActor(buttonAtlas.findRegion("053"),
    		buttonAtlas.findRegion("053"), 174.0F, 385.0F, 
        "yes", 0);
    
    ButtonActor closeButton = new ButtonActor(atlasD.findRegion("gonggaox"),
    		atlasD.findRegion("gonggaox"),
            760.0F, 36.0F,
            "no", 0);
    
    // Either alt icon flag switches the second game button to region "050". Only when both flags
    // are false does it use "045".
    String rkey = Settings.altIconFirst || Settings.altIconSecond ? "050" : "045";
   
   ButtonActor game2Button = new ButtonActor(buttonAtlas.findRegion(rkey),
          buttonAtlas.findRegion(rkey),
          484.0F, 385.0F,
        "yes", 0);
   
   ButtonActor game3Button = new ButtonActor(buttonAtlas.findRegion("054"),
           buttonAtlas.findRegion("054"),
           1332.0F, 385.0F,
         "yes", 0);
   
   ButtonActor game4Button = new ButtonActor(buttonAtlas.findRegion("055"),
           buttonAtlas.findRegion("055"),
           2180.0F, 385.0F,
         "yes", 0);
   
   ButtonActor game5Button = new ButtonActor(buttonAtlas.findRegion("056"),
           buttonAtlas.findRegion("056"),
           2180.0F, 385.0F,
         "yes", 0);
   
   ButtonActor game6Button = new ButtonActor(uiAtlas.findRegion("055"),
        uiAtlas.findRegion("055"),
           1563.0F, 385.0F,
         "kefu", 0);
    // activate is called on these four buttons only. game2Button, checkButton and closeButton are
    // left as constructed.
    game6Button.activate();
    game3Button.activate();
    game4Button.activate();
    game5Button.activate();
    
    
   
    page2.addActor(bg);
   
    page2.addActor(leftTitle);
    page2.addActor(fuhuaB);
    page2.addActor(shine);
    page1.addActor(frame);
    page1.addActor(selectGroup);
    page1.addActor(selectGroupB);
    page1.addActor(game2Button);
    page1.addActor(game3Button);
    page1.addActor(game4Button);
    // In the alt layout game4Button stays in page1 but is hidden, and game5Button takes its place
    // at the same x of 2180.
    if (Settings.altMorePage) {
    	game4Button.setVisible(false);
        page1.addActor(game5Button);
    }      
    page2.addActor(leftGroup);
    page1.addActor(game6Button);
    // The drag listener and NextPageListener further down get the same page1, leftGroup and
    // game6Button. Swiping and the check button therefore act on the same actors.
    page1.addListener(new MorePageScrollListener(this, page1,
    		leftGroup,
    		game6Button));
    // page1 is nested inside page2, so the slide-in moves everything together. page1's own offset
    // can still be changed for paging without affecting the frame's buttons.
    page2.addActor(page1);
    page2.addActor(checkButton);
    page2.addActor(closeButton);
    SceneManager.addToLayer(Layer.top, page2);
    // slide in from below or from above
    if (animate) {
      page2.setPosition(0.0F, -480.0F);
      page2.addAction(Actions.moveTo(0.0F, 0.0F, 0.3F, Interpolation.pow3Out));
    } else {
      page2.setPosition(0.0F, 480.0F);
      page2.addAction(Actions.moveTo(0.0F, 0.0F, 0.3F, Interpolation.pow3Out));
    }
    
    

    game4Button.setClickListener(new GameFourButtonListener(this));

    game3Button.setClickListener(new GameThreeButtonListener(this));

    game2Button.setClickListener(new GameTwoButtonListener(this));

    game5Button.setClickListener(new GameFiveButtonListener(this));

    
    game6Button.setClickListener(new ServiceButtonListener(this));

    checkButton.setClickListener(new NextPageListener(this,
            page1, leftGroup, game6Button));

    closeButton.setClickListener(new PopupCloseListener(this,
            rect1, page2));
  }
  
  
  /**
   * Builds the start time from GameData's year plus the record's month, day, hour, minute and
   * second, and formats the current time as yyyy-MM-dd HH:mm:ss. It then compares the two with
   * secondsBetween. The check is strict: with validSeconds 3600, a difference of 3600 is not
   * expired and 3601 is.
   */
  private static boolean isRecordExpired(PkRecord record) {
    Date now = new Date();
    String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
    String startTime = GameData.getYear() + "-" + record.getMonth() + "-" + record.getDay() + " " + record.getHour() + ":" + record.getMinute() + ":" + record.getSecond();
    int secondsDiff = secondsBetween(startTime, currentTime);
    return secondsDiff > record.getValidSeconds();
  }

  /**
   * The panel opens on the help tab. helpLabel is visible, aboutLabel is hidden, and the help
   * tab's own button is hidden. Both tab listeners get all four actors so each can swap which
   * label and which tab button shows.
   */
  void showHelpPanel() {
    ClearableGroup panel = new ClearableGroup();
    ShapeGroup mask = new ShapeGroup();
    mask.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
    mask.setColor(backgroundColor);
    // The mask is added to the layer separately and is not handed to any listener here.
    SceneManager.addToLayer(Layer.top, mask);
    ImageActor background = new ImageActor(atlasD.findRegion("004"), 424.0F, 240.0F, 4);
    ButtonActor helpButton = new ButtonActor(atlasD.findRegion("007"), atlasD.findRegion("007"), 132.0F, 54.0F,
            "help", 0);
    ButtonActor aboutButton = new ButtonActor(atlasD.findRegion("005"), atlasD.findRegion("005"), 396.0F, 54.0F,
            "about", 0);
    helpButton.setVisible(false);
    ButtonActor teachFrame = new ButtonActor(atlasD.findRegion("001"), atlasD.findRegion("001"), 462.0F, 366.0F,
            "teach", 0);
    ButtonActor storyFrame = new ButtonActor(atlasD.findRegion("001"), atlasD.findRegion("001"), 588.0F, 366.0F,
            "story", 0);
    // Each icon is offset 10 pixels right and up from its frame's position, so it sits inside that
    // frame. The two share the "teach" or "story" tag.
    ButtonActor teachButton = new ButtonActor(atlasD.findRegion("006"), atlasD.findRegion("006"),
            teachFrame.getX() + 10.0F, teachFrame.getY() + 10.0F, "teach", 0);
    ButtonActor storyButton = new ButtonActor(atlasD.findRegion("003"), atlasD.findRegion("003"),
            storyFrame.getX() + 10.0F, storyFrame.getY() + 10.0F, "story", 0);
    ButtonActor backButton = new ButtonActor(bigMapAtlas.findRegion("010"), bigMapAtlas.findRegion("010"), 633.0F,
            57.0F, "back", 0);
    Label helpLabel = new Label(
            "\u4e0b\u94f2\uff1a\u70b9\u51fb\u4e0b\u94f2\u6309\u94ae\u4eba\u7269\u4e0b\u94f2\u3002\n\u8df3\u8dc3\uff1a\u70b9\u51fb\u8df3\u8dc3\u6309\u94ae\u4eba\u7269\u8df3\u8dc3\u3002\n\u4e8c\u6bb5\u8df3\u8dc3\uff1a\u4eba\u7269\u5728\u7a7a\u4e2d\u65f6\u7ee7\u7eed\u70b9\u51fb\u8df3\u8dc3\u6309\u94ae\uff0c\u4eba\u7269\u4e8c\u6bb5\u8df3\u3002\n\u6ed1\u7fd4\uff1a\u4eba\u7269\u5728\u4e8c\u6bb5\u8df3\u540e\u957f\u6309\u8df3\u8dc3\u6309\u94ae\uff0c\u4eba\u7269\u6ed1\u7fd4\uff08\u89d2\u8272\u9700\n      \u8981\u62e5\u6709\u6ed1\u7fd4\u6280\u80fd\uff09\u3002\n\u4e09\u6bb5\u8df3\u8d8a\uff1a\u4eba\u7269\u4e8c\u6bb5\u8df3\u540e\u7ee7\u7eed\u70b9\u51fb\u8df3\u8dc3\u6309\u94ae\uff0c\u4eba\u7269\u4e09\u6bb5\u8df3\n         \uff08\u89d2\u8272\u9700\u8981\u62e5\u6709\u4e09\u6bb5\u8df3\u6280\u80fd\uff09\u3002\n\u9053\u5177\uff1a\u70b9\u51fb\u9053\u5177\u56fe\u6807\uff0c\u4f7f\u7528\u9053\u5177\u3002\n\u6682\u505c\uff1a\u70b9\u51fb\u53f3\u4e0a\u89d2\u6682\u505c\u56fe\u6807\uff0c\u6682\u505c\u6e38\u620f\u8fdb\u5165\u7cfb\u7edf\u9009\u62e9\u83dc\u5355\u3002",
            new Label.LabelStyle(boldFont, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
    helpLabel.setPosition(200.0F, 127.0F);
    // The about text comes from Settings and is placed 33 pixels higher than the help text, at y
    // 160 against 127.
    Label aboutLabel = new Label(Settings.aboutText, new Label.LabelStyle(boldFont, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
    aboutLabel.setPosition(200.0F, 160.0F);
    aboutLabel.setVisible(false);
    helpButton.setClickListener(new HelpTabListener(this, helpButton, aboutButton, helpLabel, aboutLabel));
    aboutButton.setClickListener(new AboutTabListener(this, helpButton, aboutButton, helpLabel, aboutLabel));
    panel.addActor(background);
    panel.addActor(helpButton);
    panel.addActor(aboutButton);
    panel.addActor(storyFrame);
    panel.addActor(teachFrame);
    panel.addActor(teachButton);
    panel.addActor(storyButton);
    panel.addActor(backButton);
    panel.addActor(helpLabel);
    panel.addActor(aboutLabel);
    SceneManager.addToLayer(Layer.top, panel);
    // The drag listener on the whole panel gets the panel itself. The back button gets no click
    // listener in this method.
    panel.addListener(new HelpPanelListener(this, panel));
    // The panel starts one screen height below and rises to (0,0) in 0.3 seconds, the same motion
    // as the popup's animated case.
    panel.setPosition(0.0F, -480.0F);
    panel.addAction(Actions.moveTo(0.0F, 0.0F, 0.3F, Interpolation.pow3Out));
  }

  void showPopup() {
    setPopupVisible(true);
  }

  /**
   * Opens the platform text-input dialog with the given title and a null initial text.
   * ActivationCodeListener receives the entered text or the cancel later, not during this call.
   */
  void askActivationCode() {
    Gdx.input.getTextInput(new ActivationCodeListener(this), "\u8bf7\u8f93\u5165\u6fc0\u6d3b\u7801", null);
  }

  /**
   * pkLayer is replaced on every call and kept in a field. PkPanelCloseListener only gets the
   * mask, so the current panel is reached through this field. The mask here is a fixed
   * half-transparent black on the ui layer, not backgroundColor.
   */
  void showPkPanel() {
    Group list = new Group();
    Group frame = new Group();
    pkLayer = new Group();
    ShapeGroup mask = new ShapeGroup();
    mask.setRectangle(0.0F, 0.0F, 848.0F, 480.0F);
    mask.setColor(new Color(0.0F, 0.0F, 0.0F, 0.5F));
    ImageActor background = new ImageActor(cardAtlas.findRegion("14"), 424.0F, 240.0F, 4);
    ButtonActor backButton = new ButtonActor(cardAtlas.findRegion("15"), cardAtlas.findRegion("15"), 577.0F, 43.0F,
            "back", 0);
    ImageActor title = new ImageActor(cardAtlas.findRegion("12"), 330.0F, 59.0F, 0);
    SceneManager.addToLayer(Layer.ui, mask);
    frame.addActor(background);
    frame.addActor(backButton);
    frame.addActor(title);
    pkLayer.addActor(frame);
    // With no records, a notice is centred horizontally: x = 424 - width/2, so a 200-pixel-wide
    // label starts at x 324. The loop below then runs zero times.
    if (GameData.getPkRecords().size() == 0) {
      Label emptyLabel = new Label("\u6682\u65e0PK\u672a\u7ed3\u7b97\u4fe1\u606f",
              new Label.LabelStyle(font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
      emptyLabel.setPosition(424.0F - emptyLabel.getWidth() / 2.0F, 240.0F);
      frame.addActor(emptyLabel);
    }
    // Rows are stacked 78 pixels apart from y 100. For index 2 the row background is at y 256, the
    // avatar at 274, the name at 286 and the stake icon at 322.
    for (int index = 0; index < GameData.getPkRecordCount(); index++) {
      PkRecord record = (PkRecord) GameData.getPkRecords().get(index);
      ImageActor rowBackground = new ImageActor(cardAtlas.findRegion("11"), 186.0F, index * 78 + 100, 0, true);
      ImageActor avatar = new ImageActor(cardAtlas.findRegion("b" + record.getRoleIndex()), 254.0F, index * 78 + 118,
              0, true);
      Label nameLabel = new Label(record.getName(), new Label.LabelStyle(font, new Color(1.0F, 1.0F, 1.0F, 1.0F)));
      nameLabel.setPosition(326.0F, index * 78 + 130);
      ImageActor stakeIcon;
      // A stake of 30 or 300 uses dialog region "12", and 1000 or 3500 uses "13". Any other stake
      // leaves stakeIcon null.
      switch (record.getStake()) {
        case 30:
        case 300:
          stakeIcon = new ImageActor(dialogAtlas.findRegion("12"), 425.0F, index * 78 + 166, 4, true);
          break;
        case 1000:
        case 3500:
          stakeIcon = new ImageActor(dialogAtlas.findRegion("13"), 425.0F, index * 78 + 166, 4, true);
          break;
        default:
          stakeIcon = null;
          break;
      }
      // Draws the stake amount with the card atlas digit region, right of the icon, at x 438 and
      // 11 pixels below the icon's y.
      NumberActor stakeNumber = new NumberActor(cardAtlas.findRegion("13"), 438.0F, index * 78 + 155, 0, -2.0F,
              record.getStake());
      stakeNumber.activate();
      list.addActor(rowBackground);
      list.addActor(avatar);
      list.addActor(nameLabel);
      list.addActor(stakeIcon);
      list.addActor(stakeNumber);
      // A claimable record gets a button whose listener is given the mask, the record and its row
      // index. Any other record gets a static marker image in the same column.
      if (record.isClaimable()) {
        ButtonActor claimButton = new ButtonActor(buttonAtlas.findRegion("9"), buttonAtlas.findRegion("9"), 533.0F,
                index * 78 + 129, "no", 0);
        claimButton.setClickListener(new PkClaimListener(this, mask, record, index));
        claimButton.activate();
        list.addActor(claimButton);
      } else {
        list.addActor(new ImageActor(cardAtlas.findRegion("10"), 540.0F, index * 78 + 134, 0, true));
      }
    }
    ScrollGroup scroll = new ScrollGroup();
    pkLayer.addActor(scroll);
    scroll.addActor(list);
    // The visible window starts at the rows' x of 186 and is 476 wide and 316 high. That fits four
    // 78-pixel rows (312 pixels), so later rows only show after dragging the list with
    // PkListScrollListener.
    scroll.setClipBounds(186, 106, 476, 316);
    list.addListener(new PkListScrollListener(this, list));
    // The mask was added on its own, so only the panel slides in from one screen height below.
    pkLayer.setPosition(0.0F, -480.0F);
    MoveToAction action = Actions.moveTo(0.0F, 0.0F, 0.3F, Interpolation.pow3Out);
    pkLayer.addAction(action);
    SceneManager.addToLayer(Layer.ui, pkLayer);
    backButton.setClickListener(new PkPanelCloseListener(this, mask));
  }
  

}
