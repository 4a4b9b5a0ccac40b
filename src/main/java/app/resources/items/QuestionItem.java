package app.resources.items;

/**
 * One exam question with its answer and the URL of its image.
 */
public class QuestionItem {
    public String question;
    public String answer;
    public Boolean flag;
    public String imageUrl;

    public QuestionItem(String question, String answer, Boolean flag, String imageUrl) {
        this.question = question;
        this.answer = answer;
        this.flag = flag;
        this.imageUrl = imageUrl;
    }
}
