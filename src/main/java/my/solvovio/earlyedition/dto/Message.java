package my.solvovio.earlyedition.dto;

/** One line of the support chat list (MessageAdapter): its text, its author and its row type. */
public class Message {

    /** Row type 0 to 3: message, log, action, inverted message. */
    private final int type;
    private final String message;
    private final String username;

    public Message(int type, String message, String username) {
        this.type = type;
        this.message = message;
        this.username = username;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getUsername() {
        return username;
    }
}
