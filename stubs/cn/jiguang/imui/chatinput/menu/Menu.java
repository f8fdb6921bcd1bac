/* Stand-in for jiguang IMUI Menu: which items ChatInputView shows left and right of the text box. Written from its callers. */
package cn.jiguang.imui.chatinput.menu;

public class Menu {

    public final String[] left;
    public final String[] right;

    private Menu(Builder builder) {
        this.left = builder.left;
        this.right = builder.right;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String[] left = new String[0];
        private String[] right = new String[0];

        public Builder customize(boolean customize) {
            return this;
        }

        public Builder setLeft(String... tags) {
            this.left = tags;
            return this;
        }

        public Builder setRight(String... tags) {
            this.right = tags;
            return this;
        }

        public Menu build() {
            return new Menu(this);
        }
    }
}
