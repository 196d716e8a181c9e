package nemesis;

public interface MarkerInterface
{
}
