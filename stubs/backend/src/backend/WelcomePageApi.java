/* Part of the backend stand-in (see BackendStub): the backend's feature switches. */
package backend;

import com.google.gson.JsonObject;

final class WelcomePageApi {
    private WelcomePageApi() {}

    static void register() {
        BackendStub.GRAPHQL.put("android_getPoyaShoppingCartDisposableSwitch", (request, data) -> {
            JsonObject switches = data.getAsJsonObject("welcomepage").getAsJsonObject("disposableSwitch");
            JsonObject answer = new JsonObject();
            answer.add("disposableSwitch", GqlShapes.pick(switches, "DisposableSwitch", "enablePoyaShoppingCartV2"));
            return answer;
        });
    }
}
