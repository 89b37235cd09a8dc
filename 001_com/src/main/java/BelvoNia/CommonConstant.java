package BelvoNia;

public class CommonConstant {
}
