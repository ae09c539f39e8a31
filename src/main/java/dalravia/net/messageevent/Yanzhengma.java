/*
 * Gson fills these private fields by reflection. data stays null when the reply has no data
 * object, so read status before calling getData.
 */
package dalravia.net.messageevent;

/**
 * The server's reply to a verification code request.
 */
public class Yanzhengma {
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String num;

        public String getNum() {
            return num;
        }
    }
}
