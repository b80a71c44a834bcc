// Part of the stand-in backend (see StandIn): food pre-orders.
package standin;

final class FoodOrder {

    private FoodOrder() {
    }

    static void register() {
    }
}
