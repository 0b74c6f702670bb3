// Shows the dates of the tables, given as milliseconds (or Date), as "yyyy-mm-dd hh:mm:ss".
var DateFormatter = {};

DateFormatter.DateFormatter = function(){
    this.formatDate = function(value){
        if(value == null || value === ""){ return ""; }
        var d = (value instanceof Date) ? value : new Date(Number(value));
        var two = function(n){ return ("0" + n).slice(-2); };
        return d.getFullYear() + "-" + two(d.getMonth() + 1) + "-" + two(d.getDate()) + " " +
               two(d.getHours()) + ":" + two(d.getMinutes()) + ":" + two(d.getSeconds());
    };
};
