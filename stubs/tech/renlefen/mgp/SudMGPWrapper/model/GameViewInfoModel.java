/* Stand-in for the SUD MGP wrapper's GameViewInfoModel (tech.renlefen.mgp.SudMGPWrapper.model, SDK not served): the game view's size and safe rect. */
package tech.renlefen.mgp.SudMGPWrapper.model;

public class GameViewInfoModel {
    public int ret_code;
    public String ret_msg;
    public GameViewSizeModel view_size = new GameViewSizeModel();
    public GameViewRectModel view_game_rect = new GameViewRectModel();

    public static class GameViewSizeModel {
        public int width;
        public int height;
    }

    public static class GameViewRectModel {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }
}
