package nemesis;

public interface ExtractorSet {
}
