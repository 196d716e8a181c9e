package nemesis;

public interface EventListener extends FunctionDelegate {}
